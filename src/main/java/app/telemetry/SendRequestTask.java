package app.telemetry;

/** First send attempt of a request. */
public final class SendRequestTask implements Runnable {
    public final RequestDispatcher dispatcher;
    public final TrackedEvent event;

    public SendRequestTask(RequestDispatcher dispatcher, TrackedEvent event) {
        this.dispatcher = dispatcher;
        this.event = event;
    }

    @Override
    public void run() {
        RequestDispatcher.execute(dispatcher, event);
    }
}
