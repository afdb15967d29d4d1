/*
 * Writes one field into a JSON object, taking the provider's value unless it is null or throws,
 * and the default otherwise; JSON errors are ignored.
 */
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonFieldUtils {

    public static void putValue(JSONObject json, String fieldName, ValueProvider provider, Object defValue) {
        try {
            Object value = provider.getValue();

            if (value != null) defValue = value;
        } catch (Throwable ignored) {
        }

        try {
            json.put(fieldName, defValue);
        } catch (JSONException ignored) {
        }
    }
}
