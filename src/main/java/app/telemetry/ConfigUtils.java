package app.telemetry;

import org.json.JSONArray;
import org.json.JSONObject;

/** Reads a feature's key overrides. */
public abstract class ConfigUtils {
    /** True for a value that is an HTTP server error code, 500 to 599. */
    public static boolean isServerErrorCode(String value) {
        try {
            int code = Integer.parseInt(value.trim());
            return code >= 500 && code <= 599;
        } catch (Exception e) {
            return false;
        }
    }

    public static KeyValue findConfig(KeyValue[] props, String key) {
        if (props != null) {
            for (KeyValue prop : props) {
                if (prop != null && key.equals(prop.key)) {
                    return prop;
                }
            }
        }
        return null;
    }

    /** The override's value read as a JSON array; null when missing or not an array. */
    public static JSONArray getArrayConfig(KeyValue[] props, String key) {
        KeyValue prop = findConfig(props, key);
        try {
            return prop == null ? null : new JSONArray(prop.value);
        } catch (Exception e) {
            return null;
        }
    }

    /** The override's value read as a JSON object; null when missing or not an object. */
    public static JSONObject getObjectConfig(KeyValue[] props, String key) {
        KeyValue prop = findConfig(props, key);
        try {
            return prop == null ? null : new JSONObject(prop.value);
        } catch (Exception e) {
            return null;
        }
    }
}
