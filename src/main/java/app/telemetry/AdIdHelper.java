package app.telemetry;

/** Keeps whether the app is in the foreground, as the activity events report it. */
public final class AdIdHelper {
    public static AdIdHelper instance;
    public volatile boolean inForeground;

    public static synchronized void ensureInitialized() {
        if (instance == null) {
            instance = new AdIdHelper();
        }
    }

    static {
        ensureInitialized();
    }

    public void setInForeground(boolean inForeground) {
        this.inForeground = inForeground;
    }
}
