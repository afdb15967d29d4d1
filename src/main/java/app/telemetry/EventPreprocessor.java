package app.telemetry;

/** Marks that a request is looked at before it is submitted. */
public final class EventPreprocessor {
}
