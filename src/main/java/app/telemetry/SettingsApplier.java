/*
 * Reads device settings named by remote configuration and returns their values as JSON.
 * getDeviceSettings fetches the deviceSettings props, extracts the settings array and passes it to
 * applySettings, which checks each entry's name, scope, type and JsonRules.matchesDevice, reads
 * the setting from Settings.Global, System or Secure, and hands the result to
 * JsonRules.putRuleValue. A missing configuration gives null, while an empty array, a null
 * resolver or an error gives the object as built so far.
 */
package app.telemetry;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class SettingsApplier {

    public static JSONObject getDeviceSettings(Context context) {
        JSONObject settings = new JSONObject();
        try {
            KeyValue[] propsArray = ConfigLookup.getPropsArray("deviceSettings");
            // Null here means no deviceSettings configuration at all, distinct from the possibly
            // empty object returned in every other case.
            if (propsArray == null) {
                return null;
            }
            JSONArray arrayConfig = ConfigUtils.getArrayConfig(propsArray, "settings");
            if (DeviceUtils.isEmptyJsonArray(arrayConfig)) {
                return settings;
            }
            ContentResolver contentResolver = context.getContentResolver();
            if (contentResolver != null) {
                applySettings(contentResolver, arrayConfig, settings);
            }
            return settings;
        } catch (Throwable unused) {
            return settings;
        }
    }

    // Reads each configured setting from its scope and stores the result under the setting's name.
    public static void applySettings(ContentResolver contentResolver, JSONArray entries, JSONObject settings) {
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.optJSONObject(i);
            if (entry != null) {
                // optString returns an empty string for a missing key, so a missing name fails the
                // isEmpty check and a missing scope or type matches none of the accepted values,
                // skipping the entry silently.
                String name = entry.optString("name");
                String scope = entry.optString("scope");
                String type = entry.optString("type");
                if (!TextUtils.isEmpty(name) && ("global".equals(scope) || "system".equals(scope) || "secure".equals(scope))) {
                    if ("str".equals(type) || "int".equals(type) || "float".equals(type) || "long".equals(type)) {
                        if (JsonRules.matchesDevice(entry)) {
                            // valueAsType is what JsonRules.readTyped gives for the def field;
                            // each numeric branch uses it only when it is exactly the matching
                            // boxed type and otherwise passes -1 as the default.
                            Object valueAsType = JsonRules.readTyped("def", type, entry);
                            Object value;
                            try {
                                if ("global".equals(scope)) {
                                    switch (type) {
                                        case "str":
                                            // For strings the default is applied only when the
                                            // setting is absent, through JsonRules.asString.
                                            value = Settings.Global.getString(contentResolver, name);
                                            if (value == null) {
                                                value = JsonRules.asString(valueAsType);
                                            }
                                            break;
                                        case "int":
                                            // getInt with a default returns that default both when
                                            // the setting is missing and when its stored text is
                                            // not a valid number. Example: setting absent and no
                                            // usable def gives -1.
                                            value = Settings.Global.getInt(contentResolver, name,
                                                    valueAsType instanceof Integer ? ((Integer) valueAsType).intValue() : -1);
                                            break;
                                        case "float":
                                            value = Settings.Global.getFloat(contentResolver, name,
                                                    valueAsType instanceof Float ? ((Float) valueAsType).floatValue() : -1.0f);
                                            break;
                                        case "long":
                                            value = Settings.Global.getLong(contentResolver, name,
                                                    valueAsType instanceof Long ? ((Long) valueAsType).longValue() : -1L);
                                            break;
                                        default:
                                            value = null;
                                            break;
                                    }
                                } else if ("system".equals(scope)) {
                                    // Same dispatch as the global branch, against Settings.System.
                                    switch (type) {
                                        case "str":
                                            value = Settings.System.getString(contentResolver, name);
                                            if (value == null) {
                                                value = JsonRules.asString(valueAsType);
                                            }
                                            break;
                                        case "int":
                                            value = Settings.System.getInt(contentResolver, name,
                                                    valueAsType instanceof Integer ? ((Integer) valueAsType).intValue() : -1);
                                            break;
                                        case "float":
                                            value = Settings.System.getFloat(contentResolver, name,
                                                    valueAsType instanceof Float ? ((Float) valueAsType).floatValue() : -1.0f);
                                            break;
                                        case "long":
                                            value = Settings.System.getLong(contentResolver, name,
                                                    valueAsType instanceof Long ? ((Long) valueAsType).longValue() : -1L);
                                            break;
                                        default:
                                            value = null;
                                            break;
                                    }
                                } else if ("secure".equals(scope)) {
                                    // Same dispatch again, against Settings.Secure.
                                    switch (type) {
                                        case "str":
                                            value = Settings.Secure.getString(contentResolver, name);
                                            if (value == null) {
                                                value = JsonRules.asString(valueAsType);
                                            }
                                            break;
                                        case "int":
                                            value = Settings.Secure.getInt(contentResolver, name,
                                                    valueAsType instanceof Integer ? ((Integer) valueAsType).intValue() : -1);
                                            break;
                                        case "float":
                                            value = Settings.Secure.getFloat(contentResolver, name,
                                                    valueAsType instanceof Float ? ((Float) valueAsType).floatValue() : -1.0f);
                                            break;
                                        case "long":
                                            value = Settings.Secure.getLong(contentResolver, name,
                                                    valueAsType instanceof Long ? ((Long) valueAsType).longValue() : -1L);
                                            break;
                                        default:
                                            value = null;
                                            break;
                                    }
                                } else {
                                    value = null;
                                }
                            } catch (Throwable unused) {
                                // Any read failure still reaches putRuleValue below with a null
                                // value, so the entry is always handed on once it has passed the
                                // checks above.
                                value = null;
                            }
                            JsonRules.putRuleValue(name, value, type, null, entry, settings);
                        }
                    }
                }
            }
        }
    }
}
