package app.telemetry;

/** A retry of a request whose send failed. */
public final class StoreEventTask implements Runnable {
    public final RequestDispatcher dispatcher;
    public final TrackedEvent event;

    public StoreEventTask(RequestDispatcher dispatcher, TrackedEvent event) {
        this.dispatcher = dispatcher;
        this.event = event;
    }

    @Override
    public void run() {
        RequestDispatcher.execute(dispatcher, event);
    }
}
