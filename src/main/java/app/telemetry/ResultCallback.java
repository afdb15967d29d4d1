package app.telemetry;

/** Receives the server's answer to a sent request. */
public interface ResultCallback2 {
    void onResult(TrackedEvent trackedEvent, Response response);
}
