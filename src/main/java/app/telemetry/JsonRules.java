/*
 * Rule helpers for building JSON output. putRuleValue filters a value through a rule's equals and
 * notEquals entries, drops empty strings, optionally hashes strings, and writes the result under
 * the rule's key or a nested path. readTyped supplies the typed comparison values, and
 * matchesDevice checks a rule's SDK range and manufacturer against the running device.
 */
package app.telemetry;

import android.os.Build;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonRules {

    public static void putRuleValue(
            final String name,
            final Object value,
            final String type,
            final String rulePath,
            final JSONObject r,
            final JSONObject toJsonObject) {
        // 1) Reject null values and values failing the equals/notEquals rules
        if (value == null) return;

        // Rule values are parsed with the declared type, so a comparison only happens when the
        // value's runtime class matches: an Integer 5 with type int and equals 7 is dropped, while
        // equals 5 passes. With type long, the Long rule value is not an Integer, so the rule is
        // skipped.
        final Object equalsVal = readTyped("equals", type, r);
        final Object notEqualsVal = readTyped("notEquals", type, r);

        // Case A: "equals" exists and is comparable to the runtime type → reject if not equal
        if (equalsVal != null
                && value.getClass().isInstance(equalsVal)
                && !value.equals(equalsVal)) {
            return;
        }

        // Case B: "notEquals" exists and is comparable to the runtime type → reject if equal
        if (notEqualsVal != null
                && value.getClass().isInstance(notEqualsVal)
                && value.equals(notEqualsVal)) {
            return;
        }

        // 2) Avoid sending empty strings if the value is a String
        if (value instanceof String) {
            final String sVal = (String) value;
            if (TextUtils.isEmpty(sVal)) return;

            // 3) If a hash type is configured, hash the string value
            final String hashType = r.optString("hashType");
            if (!TextUtils.isEmpty(hashType)) {
                final String digest = DeviceUtils.hashString(sVal, hashType);
                // The rule's key, when present, renames the output; otherwise the field name is
                // used.
                final String outKey = r.optString("key", name);

                try {
                    if (rulePath != null) {
                        // A nested path merges into any object already stored under the output
                        // key, so rules sharing a key build one object; for example, key user with
                        // paths a and b gives {user:{a,b}}.
                        final JSONObject nested = toJsonObject.optJSONObject(outKey);
                        final JSONObject n = nested != null ? nested : new JSONObject();
                        // A null digest is written as an empty string rather than dropping the
                        // key.
                        n.put(rulePath, digest != null ? digest : "");
                        toJsonObject.put(outKey, n);
                    } else {
                        toJsonObject.put(outKey, digest != null ? digest : "");
                    }
                } catch (JSONException ignored) {
                }
                return;
            }
        }

        // 4) Default (non-hashed) output
        final String outKeyDefault = r.optString("key", name);

        try {
            if (rulePath != null) {
                final JSONObject nested = toJsonObject.optJSONObject(outKeyDefault);
                final JSONObject n = nested != null ? nested : new JSONObject();
                n.put(rulePath, value);
                toJsonObject.put(outKeyDefault, n);
            } else {
                toJsonObject.put(outKeyDefault, value);
            }
        } catch (JSONException ignored) {
        }
    }

    /**
     * A bound of 0 or a missing bound means no limit; for example, minSdk 21 rejects a device on
     * SDK 19. The manufacturer match ignores case.
     */
    public static boolean matchesDevice(JSONObject r) {
        int minSdk = r.optInt("minSdk", 0);
        int maxSdk = r.optInt("maxSdk", 0);
        String manufacturer = r.optString("manufacturer");

        if (minSdk > 0 && Build.VERSION.SDK_INT < minSdk) return false;
        if (maxSdk > 0 && Build.VERSION.SDK_INT > maxSdk) return false;
        if (!TextUtils.isEmpty(manufacturer) && !manufacturer.equalsIgnoreCase(Build.MANUFACTURER)) return false;
        return true;
    }

    // Safely read a value from JSON with a specific type. Returns null if missing.
    public static Object readTyped(String name, String type, JSONObject r) {
        try {
            // An unknown type, a missing key, a wrong-typed entry or a null type (the switch
            // throws) all end in null; bArr is read as a plain string.
            switch (type) {
                case "str":
                    return r.getString(name);
                case "bool":
                    return r.getBoolean(name);
                case "int":
                    return Integer.valueOf(r.getInt(name));
                case "long":
                    return Long.valueOf(r.getLong(name));
                case "float":
                    return Float.valueOf((float) r.getDouble(name));
                case "bArr":
                    return r.getString(name);
                case "lArr":
                    return r.getJSONArray(name);
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * Returns the value only when it is a String, otherwise null.
     */
    public static String asString(Object value) {
        return value instanceof String ? (String) value : null;
    }
}
