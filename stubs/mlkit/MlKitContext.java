// Stand-in for ML Kit's MlKitContext (an AAR; here in the package barcode.scanner names): hands
// out ML Kit's components by class, one instance each.
package mlkit;

import java.util.HashMap;
import java.util.Map;

public class MlKitContext {
    private static final MlKitContext INSTANCE = new MlKitContext();
    private final Map<Class<?>, Object> components = new HashMap<>();

    public static MlKitContext getInstance() {
        return INSTANCE;
    }

    public synchronized <T> T get(Class<T> component) {
        Object instance = components.get(component);
        if (instance == null) {
            try {
                instance = component.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No ML Kit component " + component.getName(), e);
            }
            components.put(component, instance);
        }
        return component.cast(instance);
    }
}
