package app.telemetry;

/**
 * Sends one event through the SDK core with persist always true. The event is dropped if the
 * client is not active.
 */
public final class SendEventTask implements Runnable {
    public final TrackingClient client;
    public final AnalyticsEvent event;
    public final boolean persist;

    public SendEventTask(TrackingClient trackingClient, JsonEvent jsonEvent) {
        this.client = trackingClient;
        this.event = jsonEvent;
        this.persist = true;
    }

    @Override
    public final void run() {
        if (this.client.isActive()) {
            SdkCore sdkCore = SdkCore.instance;
            sdkCore.sendEvent(this.event, this.persist);
        }
    }
}
