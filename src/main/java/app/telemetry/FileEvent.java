package app.telemetry;

/** Event of type "app/files"; its data is sent as filled. */
public final class FileEvent extends DataEvent {
    public FileEvent(long timestamp) {
        super(timestamp);
    }

    @Override
    public String getType() {
        return "app/files";
    }
}
