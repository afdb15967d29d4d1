package app.telemetry;

/** Reports an SDK failure message to the error endpoint. */
public final class ReportTask implements Runnable {
    public final TrackingClient client;
    public final String message;

    public ReportTask(TrackingClient client, String message) {
        this.client = client;
        this.message = message;
    }

    @Override
    public void run() {
        SdkCore.instance.logError(message, null);
    }
}
