package app.telemetry;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class TrackedEvent {
    public final ResultCallback listener;
    public final String name;
    public final int type;
    public final AtomicInteger refCount;
    public Map extras;
    public float weight;

    /**
     * The reference count and weight start at zero and extras at null. The composite listener is
     * kept only as its ResultCallback interface.
     */
    public TrackedEvent(int type, String name, CompositeEventListener listener) {
        this.refCount = new AtomicInteger(0);
        this.weight = 0.0F;
        this.extras = null;
        this.type = type;
        this.name = name;
        this.listener = listener;
    }
}
