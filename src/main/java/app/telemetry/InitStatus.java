package app.telemetry;

/** Outcome of the tracker's start. */
public enum InitStatus {
    INIT_SUCCESS,
    INIT_FAILURE
}
