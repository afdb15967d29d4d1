/*
 * Callback that receives an initialization status and an untyped payload.
 */
package app.telemetry;

public interface EventListener
{
    void onEvent(final InitStatus p0, final Object p1);
}
