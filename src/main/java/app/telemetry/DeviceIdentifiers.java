package app.telemetry;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a JSON object of device identifiers, selected and shaped by the remote "deviceUIDs"
 * configuration.
 */
public abstract class DeviceIdentifiers {
    /**
     * An empty value writes the entry's "def" default, or an empty string if there is none.
     * Hashing is on unless "hash" is false, and uses SHA-1 when "hashType" is empty. A null hash
     * is stored as an empty string.
     */
    public static void putHashedValue(String key, String value, JSONObject entry, JSONObject target) {
        try {
            if (TextUtils.isEmpty(value)) {
                target.put(key, entry.optString("def", ""));
                return;
            }
            if (entry.optBoolean("hash", true)) {
                String hashType = entry.optString("hashType");
                if (TextUtils.isEmpty(hashType)) {
                    value = DeviceUtils.hashString(value, "SHA-1");
                } else {
                    value = DeviceUtils.hashString(value, hashType);
                }
                if (value == null) {
                    value = "";
                }
            }
            target.put(key, value);
        } catch (JSONException unused) {
        }
    }

    public static JSONObject buildDeviceIdentifiers(Context context) {
        JSONObject identifiers = new JSONObject();
        String getUniqueIdentifier;
        try {
            // No configuration gives null, while an empty identifier list gives an empty object,
            // so callers can tell them apart.
            KeyValue[] propsArray = ConfigLookup.getPropsArray("deviceUIDs");
            if (propsArray == null) {
                return null;
            }
            JSONArray arrayConfig = ConfigUtils.getArrayConfig(propsArray, "identifiers");
            if (DeviceUtils.isEmptyJsonArray(arrayConfig)) {
                return identifiers;
            }
            for (int i = 0; i < arrayConfig.length(); i++) {
                JSONObject optJSONObject = arrayConfig.optJSONObject(i);
                if (optJSONObject != null) {
                    String name = optJSONObject.optString("name");
                    // Entries with any other name are skipped and never written.
                    boolean isKnown = ("telephony".equals(name) || "widevine".equals(name) || "android".equals(name) || "installation".equals(name)) ? true : false;
                    if (isKnown && JsonRules.matchesDevice(optJSONObject)) {
                        switch (name) {
                            case "telephony":
                                getUniqueIdentifier = getImeiOrDeviceId(context);
                                break;
                            case "widevine":
                                getUniqueIdentifier = WidevineIds.getWidevineId();
                                break;
                            case "installation":
                                getUniqueIdentifier = DeviceUtils.getInstallationGuid(context);
                                // The installation helper's "FAILURE" marker becomes null, so the
                                // entry falls back to its "def" value.
                                if ("FAILURE".equals(getUniqueIdentifier)) {
                                    getUniqueIdentifier = null;
                                    break;
                                }
                                break;
                            case "android":
                                getUniqueIdentifier = getAndroidId(context);
                                break;
                            default:
                                getUniqueIdentifier = null;
                                break;
                        }
                        // The output key defaults to the identifier name. An exception ends the
                        // loop but keeps the entries already written.
                        putHashedValue(optJSONObject.optString("key", name), getUniqueIdentifier, optJSONObject, identifiers);
                    }
                }
            }
        } catch (Throwable unused) {
        }
        return identifiers;
    }

    public static String getImeiOrDeviceId(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) SystemServices.getSystemService(context, Context.TELEPHONY_SERVICE, TelephonyManager.class);
            if (telephonyManager != null) {
                // API 26 and later use getImei; older releases use getDeviceId. Any throwable,
                // including a missing permission, gives null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    return telephonyManager.getImei();
                }
                return telephonyManager.getDeviceId();
            }
        } catch (Throwable unused) {
        }
        return null;
    }

    public static String getAndroidId(Context context) {
        try {
            // Any failure reading the secure setting gives null.
            return Settings.Secure.getString(context.getContentResolver(), "android_id");
        } catch (Throwable unused) {
            return null;
        }
    }
}
