package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An event the tracker queues and sends. The event classes name the same parts differently: the
 * type (getType, getEventType), a copy of the data (getData, toJsonCopy, copyData) and the
 * envelope of type and data (toJsonWithType, toEnvelope, getPayload); each class writes one name
 * of each part and the others lead to it.
 */
public interface AnalyticsEvent {
    long getTimestamp();

    JSONObject toJson();

    default String getType() {
        return getEventType();
    }

    default String getEventType() {
        return getType();
    }

    default JSONObject getData() {
        return toJsonCopy();
    }

    default JSONObject toJsonCopy() {
        return copyData();
    }

    default JSONObject copyData() {
        return getData();
    }

    default JSONObject toJsonWithType() {
        JSONObject envelope = new JSONObject();
        try {
            envelope.put("type", getType());
            envelope.put("data", getData());
        } catch (JSONException ignored) {
        }
        return envelope;
    }

    default JSONObject toEnvelope() {
        return toJsonWithType();
    }

    default JSONObject getPayload() {
        return toJsonWithType();
    }
}
