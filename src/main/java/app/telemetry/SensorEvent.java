/*
 * Holds a timestamp and a JSON payload for an app/sensors event. toEnvelope wraps a copy of the
 * full payload with its type, while toJson returns a copy without the sensors key. Both work on
 * copies made by reparsing data, so callers can change the results without touching this object.
 */
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

public final class SensorEvent implements JsonEvent {

    public final long timestamp;

    public final JSONObject data;

    public SensorEvent(long timestamp) {
        this(timestamp, new JSONObject());
    }

    public SensorEvent(long timestamp, JSONObject data) {
        this.timestamp = timestamp;
        this.data = data;
    }

    @Override
    public final JSONObject toJson() {
        JSONObject object = toJsonCopy();
        // Removing from the copy leaves the stored data, and so the envelope, with its sensors
        // key.
        object.remove("sensors");
        return object;
    }

    @Override
    public final JSONObject toEnvelope() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", "app/sensors");
            json.put("data", toJsonCopy());
        } catch (JSONException unused) {
            SensorEvent.class.toString();
        }
        return json;
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final String getType() {
        return "app/sensors";
    }

    @Override
    public final JSONObject toJsonCopy() {
        try {
            // Serialising and reparsing gives an independent copy; on a parse error the failure is
            // reported and null is returned.
            return new JSONObject(this.data.toString());
        } catch (JSONException e) {
            TrackingClient tracker = TrackingClient.instance;
            tracker.trackEvent(String.format("Failed converting to JSON event %s", "app/sensors"), e.toString());
            return null;
        }
    }
}
