package app.telemetry;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class SettingsApplier {

    /**
     * Returns null only when no "deviceSettings" config exists; an empty settings list, a missing
     * resolver or an error give an object with whatever was read.
     */
    public static JSONObject getDeviceSettings(Context context) {
        JSONObject jSONObject = new JSONObject();
        try {
            KeyValue[] propsArray = ConfigLookup.getPropsArray("deviceSettings");
            if (propsArray == null) {
                return null;
            }
            JSONArray arrayConfig = ConfigUtils.getArrayConfig(propsArray, "settings");
            if (DeviceUtils.isEmptyJsonArray(arrayConfig)) {
                return jSONObject;
            }
            ContentResolver contentResolver = context.getContentResolver();
            if (contentResolver != null) {
                applySettings(contentResolver, arrayConfig, jSONObject);
            }
            return jSONObject;
        } catch (Throwable unused) {
            return jSONObject;
        }
    }

    // Reads each configured setting from its scope and stores the result under the setting's name.
    public static void applySettings(ContentResolver contentResolver, JSONArray jSONArray, JSONObject jSONObject) {
        // Entries are skipped when not an object, unnamed, or with an unknown scope or type, or
        // not matching this device.
        for (int i = 0; i < jSONArray.length(); i++) {
            JSONObject optJSONObject = jSONArray.optJSONObject(i);
            if (optJSONObject != null) {
                String optString = optJSONObject.optString("name");
                String optString2 = optJSONObject.optString("scope");
                String optString3 = optJSONObject.optString("type");
                if (!TextUtils.isEmpty(optString) && ("global".equals(optString2) || "system".equals(optString2) || "secure".equals(optString2))) {
                    if ("str".equals(optString3) || "int".equals(optString3) || "float".equals(optString3) || "long".equals(optString3)) {
                        if (JsonRules.matchesDevice(optJSONObject)) {
                            // The "def" value is the fallback; if its type differs from the
                            // declared type, -1 is used instead.
                            Object valueAsType = JsonRules.readTyped("def", optString3, optJSONObject);
                            Object obj;
                            try {
                                if ("global".equals(optString2)) {
                                    switch (optString3) {
                                        case "str":
                                            obj = Settings.Global.getString(contentResolver, optString);
                                            // A missing string setting falls back to the default
                                            // as text.
                                            if (obj == null) {
                                                obj = JsonRules.asString(valueAsType);
                                            }
                                            break;
                                        case "int":
                                            obj = Settings.Global.getInt(contentResolver, optString,
                                                    valueAsType instanceof Integer ? ((Integer) valueAsType).intValue() : -1);
                                            break;
                                        case "float":
                                            obj = Settings.Global.getFloat(contentResolver, optString,
                                                    valueAsType instanceof Float ? ((Float) valueAsType).floatValue() : -1.0f);
                                            break;
                                        case "long":
                                            obj = Settings.Global.getLong(contentResolver, optString,
                                                    valueAsType instanceof Long ? ((Long) valueAsType).longValue() : -1L);
                                            break;
                                        default:
                                            obj = null;
                                            break;
                                    }
                                } else if ("system".equals(optString2)) {
                                    switch (optString3) {
                                        case "str":
                                            obj = Settings.System.getString(contentResolver, optString);
                                            if (obj == null) {
                                                obj = JsonRules.asString(valueAsType);
                                            }
                                            break;
                                        case "int":
                                            obj = Settings.System.getInt(contentResolver, optString,
                                                    valueAsType instanceof Integer ? ((Integer) valueAsType).intValue() : -1);
                                            break;
                                        case "float":
                                            obj = Settings.System.getFloat(contentResolver, optString,
                                                    valueAsType instanceof Float ? ((Float) valueAsType).floatValue() : -1.0f);
                                            break;
                                        case "long":
                                            obj = Settings.System.getLong(contentResolver, optString,
                                                    valueAsType instanceof Long ? ((Long) valueAsType).longValue() : -1L);
                                            break;
                                        default:
                                            obj = null;
                                            break;
                                    }
                                } else if ("secure".equals(optString2)) {
                                    switch (optString3) {
                                        case "str":
                                            obj = Settings.Secure.getString(contentResolver, optString);
                                            if (obj == null) {
                                                obj = JsonRules.asString(valueAsType);
                                            }
                                            break;
                                        case "int":
                                            obj = Settings.Secure.getInt(contentResolver, optString,
                                                    valueAsType instanceof Integer ? ((Integer) valueAsType).intValue() : -1);
                                            break;
                                        case "float":
                                            obj = Settings.Secure.getFloat(contentResolver, optString,
                                                    valueAsType instanceof Float ? ((Float) valueAsType).floatValue() : -1.0f);
                                            break;
                                        case "long":
                                            obj = Settings.Secure.getLong(contentResolver, optString,
                                                    valueAsType instanceof Long ? ((Long) valueAsType).longValue() : -1L);
                                            break;
                                        default:
                                            obj = null;
                                            break;
                                    }
                                } else {
                                    obj = null;
                                }
                            } catch (Throwable unused) {
                                // A failing read still stores the name, with a null value.
                                obj = null;
                            }
                            JsonRules.putRuleValue(optString, obj, optString3, null, optJSONObject, jSONObject);
                        }
                    }
                }
            }
        }
    }
}
