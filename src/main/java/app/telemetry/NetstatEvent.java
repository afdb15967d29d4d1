/*
 * Holds a timestamp and a JSON payload for an app/netstat event and renders it as an envelope with
 * type and data keys; toJson returns that same envelope. Each rendering builds data from a fresh
 * copy of the payload, so changes to the returned JSON do not reach this object.
 */
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

public final class NetstatEvent implements JsonEvent {

    public final long timestamp;

    public final JSONObject data;

    public NetstatEvent(long timestamp) {
        this(timestamp, new JSONObject());
    }

    public NetstatEvent(long timestamp, JSONObject data) {
        this.timestamp = timestamp;
        this.data = data;
    }

    @Override
    public final JSONObject toJson() {
        return toEnvelope();
    }

    @Override
    public final JSONObject toEnvelope() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", "app/netstat");
            json.put("data", toJsonCopy());
        } catch (JSONException unused) {
            NetstatEvent.class.toString();
        }
        return json;
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final String getType() {
        return "app/netstat";
    }

    @Override
    public final JSONObject toJsonCopy() {
        try {
            // Copies by serialising and reparsing; on a parse error the failure is reported and
            // null is returned, and putting null makes the envelope lack a data key.
            return new JSONObject(this.data.toString());
        } catch (JSONException e) {
            TrackingClient tracker = TrackingClient.instance;
            tracker.trackEvent(String.format("Failed converting to JSON event %s", "app/netstat"), e.toString());
            return null;
        }
    }
}
