/*
 * Runnable that hands a target status and payload to the core's onEvent handler, swallowing any
 * Throwable so that a failure never escapes to the thread running it.
 */
package app.telemetry;

public final class ConfigApplyTask implements Runnable {

    public final TrackingClient manager;
    public final InitStatus target;
    public final Object payload;

    public ConfigApplyTask(TrackingClient manager, InitStatus target, Object payload) {
        this.manager = manager;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        try {
            manager.getClass();
            SdkCore.instance.onEvent(target, payload);
        } catch (Throwable ignored) {
        }
    }

}
