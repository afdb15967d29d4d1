/*
 * Display event of type app/display holding a timestamp and a JSON data object. Both its JSON form
 * and its payload are a type field plus a copy of data, and the timestamp is not part of that
 * JSON.
 */
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppDisplayEvent implements JsonEvent {
    public final long timestamp;
    public final JSONObject data;

    public AppDisplayEvent(long timestamp) {
        this(timestamp, new JSONObject());
    }

    public AppDisplayEvent(long timestamp, JSONObject data) {
        this.timestamp = timestamp;
        this.data = data;
    }

    @Override
    public String getType() {
        return "app/display";
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {
            json.put("type", getType());

            JSONObject clone = copyData();

            // A null copy leaves the data key out, since org.json's put with a null value removes
            // the key.
            json.put("data", clone);
        } catch (JSONException e) {
            AppDisplayEvent.class.toString();
        }

        return json;
    }

    @Override
    public JSONObject getPayload() {
        return toJson();
    }

    @Override
    public JSONObject copyData() {
        JSONObject dataClone = null;

        try {
            // Round-tripping the data through its text form yields a deep copy; if parsing fails,
            // the error is logged and null is returned.
            dataClone = new JSONObject(this.data.toString());
        } catch (JSONException e) {
            String message = String.format("Failed converting to JSON event %s", getType());
            TrackingClient.instance.logError(message, e.toString());
        }

        return dataClone;
    }
}
