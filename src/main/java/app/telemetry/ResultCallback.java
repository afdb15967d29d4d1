package app.telemetry;

/** Receives the server's answer to a sent request. */
public interface ResultCallback {
    void onResult(TrackedEvent trackedEvent, Response response);
}
