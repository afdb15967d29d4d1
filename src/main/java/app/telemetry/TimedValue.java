/*
 * Immutable pair of a nullable boxed timestamp and a text value.
 */
package app.telemetry;

public final class TimedValue
{
    public final Long timestamp;
    public final String value;
    
    public TimedValue(final Long timestamp, final String value) {
        this.timestamp = timestamp;
        this.value = value;
    }
}
