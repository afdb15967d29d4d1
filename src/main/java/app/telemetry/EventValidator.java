package app.telemetry;

import org.json.JSONObject;

/** Drops events with nothing to send. */
public abstract class EventValidator {
    public static boolean shouldDrop(JsonEvent event) {
        JSONObject json = event.toJson();
        return json == null || json.length() == 0;
    }
}
