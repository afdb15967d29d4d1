package app.telemetry;

/** A postprocessor that does nothing with the answer. */
public final class EmptyCallback implements ResultCallback {
    @Override
    public void onResult(TrackedEvent trackedEvent, Response response) {
    }
}
