package app.telemetry;

import events.EventType;

import org.json.JSONException;
import org.json.JSONObject;

/** An app, account or referral event of type "app/track": its kind, an optional key, and a value. */
public final class TrackEvent implements JsonEvent {
    public final long timestamp;
    public final EventType eventType;
    public final String key;
    public final String value;

    public TrackEvent(long timestamp, EventType eventType, String value) {
        this(timestamp, eventType, null, value);
    }

    public TrackEvent(long timestamp, EventType eventType, String key, String value) {
        this.timestamp = timestamp;
        this.eventType = eventType;
        this.key = key;
        this.value = value;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String getType() {
        return "app/track";
    }

    @Override
    public JSONObject getData() {
        JSONObject data = new JSONObject();
        try {
            data.put("event", eventType.toString());
            if (key != null) {
                data.put("key", key);
            }
            data.put("value", value);
        } catch (JSONException ignored) {
        }
        return data;
    }

    @Override
    public JSONObject toJson() {
        return toJsonWithType();
    }
}
