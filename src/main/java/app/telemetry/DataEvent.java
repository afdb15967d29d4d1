package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

/** An event whose data is filled by its collector and sent as filled, under its type. */
public abstract class DataEvent implements JsonEvent {
    public final long timestamp;
    public final JSONObject data = new JSONObject();

    protected DataEvent(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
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
