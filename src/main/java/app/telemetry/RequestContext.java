package app.telemetry;

/** The dispatcher and the event of one send attempt. */
public final class RequestContext {
    public final RequestDispatcher dispatcher;
    public final TrackedEvent event;

    public RequestContext(RequestDispatcher dispatcher, TrackedEvent event) {
        this.dispatcher = dispatcher;
        this.event = event;
    }
}
