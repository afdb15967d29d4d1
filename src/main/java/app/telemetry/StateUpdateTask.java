package app.telemetry;

/** Reports an SDK failure with its details to the error endpoint. */
public final class StateUpdateTask implements Runnable {
    public final TrackingClient client;
    public final String message;
    public final String details;

    public StateUpdateTask(TrackingClient client, String message, String details) {
        this.client = client;
        this.message = message;
        this.details = details;
    }

    @Override
    public void run() {
        SdkCore.instance.logError(message, details);
    }
}
