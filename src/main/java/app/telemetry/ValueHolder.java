package app.telemetry;

/**
 * Immutable wrapper around one string, which may be null.
 */
public final class ValueHolder {
    public final String value;

    public ValueHolder(String value) {
        this.value = value;
    }
}
