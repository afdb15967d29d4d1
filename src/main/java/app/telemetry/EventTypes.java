package app.telemetry;

/** Compares activity event codes. */
public abstract class EventTypes {
    public static boolean isSame(int event, int other) {
        return event == other;
    }
}
