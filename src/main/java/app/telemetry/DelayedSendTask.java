/*
 * Runnable that submits one event to the core with the flag set to true, but only if the tracking
 * client is still active when it runs.
 */
package app.telemetry;

public final class DelayedSendTask implements Runnable {

    public final TrackingClient manager;
    public final AnalyticsEvent event;

    public DelayedSendTask(TrackingClient manager, AnalyticsEvent event) {
        this.manager = manager;
        this.event = event;
    }

    @Override
    public void run() {
        if (!manager.isActive()) return;

        manager.getClass();
        SdkCore.instance.submitEvent(event, true);
    }

}
