package app.telemetry;

/** Reports an SDK failure message to the error endpoint. */
public final class LogTask implements Runnable {
    public final TrackingClient client;
    public final String message;

    public LogTask(TrackingClient client, String message) {
        this.client = client;
        this.message = message;
    }

    @Override
    public void run() {
        SdkCore.instance.logError(message, null);
    }
}
