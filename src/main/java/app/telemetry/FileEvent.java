package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

/** Event of type "app/files"; its data is sent as filled. */
public final class FileEvent implements JsonEvent {
    public final long timestamp;
    public final JSONObject data = new JSONObject();

    public FileEvent(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String getType() {
        return "app/files";
    }

    @Override
    public JSONObject getData() {
        try {
            return new JSONObject(data.toString());
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public JSONObject toJson() {
        return toJsonWithType();
    }
}
