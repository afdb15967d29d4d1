package app.telemetry;

/** Reads Android system properties through android.os.SystemProperties. */
public abstract class SystemProps {
    public static String get(String key, String def) {
        try {
            return (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class).invoke(null, key, def);
        } catch (Throwable e) {
            return def;
        }
    }
}
