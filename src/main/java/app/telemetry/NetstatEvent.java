package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network statistics event; toJson returns the same envelope as toEnvelope.
 */
public final class NetstatEvent implements JsonEvent {

    public final long timestamp;

    public final JSONObject data;

    public NetstatEvent(long j) {
        this(j, new JSONObject());
    }

    public NetstatEvent(long j, JSONObject jSONObject) {
        this.timestamp = j;
        this.data = jSONObject;
    }

    @Override
    public final JSONObject toJson() {
        return toEnvelope();
    }

    @Override
    public final JSONObject toEnvelope() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("type", "app/netstat");
            jSONObject.put("data", toJsonCopy());
        } catch (JSONException unused) {
            NetstatEvent.class.toString();
        }
        return jSONObject;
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
            // Round-tripping through text gives a deep copy, so callers cannot change this event's
            // data. Returns null on failure.
            return new JSONObject(this.data.toString());
        } catch (JSONException e) {
            TrackingClient tracker = TrackingClient.instance;
            tracker.trackEvent(String.format("Failed converting to JSON event %s", "app/netstat"), e.toString());
            return null;
        }
    }
}
