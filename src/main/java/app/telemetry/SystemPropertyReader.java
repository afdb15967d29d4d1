/*
 * Reads property values listed in the systemProps feature config and stores them in a JSON object.
 * collectSystemProps fetches the props array from the override config. parseProps then walks each
 * entry, keeps those with a name, a supported type and a passing JsonRules.matchesDevice check,
 * reads the value with the entry's def as the fallback, and records it through
 * JsonRules.putRuleValue.
 */
package app.telemetry;

import android.text.TextUtils;

import java.lang.reflect.Method;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class SystemPropertyReader {
    public static void parseProps(JSONArray array, JSONObject target) {
        for (int i = 0; i < array.length(); ++i) {
            final JSONObject entry = array.optJSONObject(i);
            // Non-object entries, and entries with an empty name or an unsupported type, are
            // skipped without any report.
            if (entry == null) {
                continue;
            }
            final String keyName = entry.optString("name");
            final String fieldType = entry.optString("type");
            if (TextUtils.isEmpty(keyName)) {
                continue;
            }
            final boolean isSupportedType = "str".equals(fieldType) || "bool".equals(fieldType) || "int".equals(fieldType) || "long".equals(fieldType) || "prop".equals(fieldType);
            if (!isSupportedType) {
                continue;
            }
            if (!JsonRules.matchesDevice(entry)) {
                continue;
            }
            // The default is read from def according to the entry's type and feeds every branch
            // below.
            final Object defaultValue = JsonRules.readTyped("def", fieldType, entry);
            Object resolvedValue = null;
            try {
                // Maps the type text to a case index by hash and then equals: str 0, bool 1, int
                // 2, long 3, prop 4. c stays -1 only for an unmatched type, which the earlier
                // check already excludes.
                int c = -1;
                switch (fieldType.hashCode()) {
                    case 114225:
                        if (fieldType.equals("str")) {
                            c = 0;
                        }
                        break;
                    case 3029738:
                        if (fieldType.equals("bool")) {
                            c = 1;
                        }
                        break;
                    case 104431:
                        if (fieldType.equals("int")) {
                            c = 2;
                        }
                        break;
                    case 3327612:
                        if (fieldType.equals("long")) {
                            c = 3;
                        }
                        break;
                    case 3449699:
                        if (fieldType.equals("prop")) {
                            c = 4;
                        }
                        break;
                }
                switch (c) {
                    case 0: {
                        resolvedValue = PropertyValues.getString(keyName, JsonRules.asString(defaultValue));
                    }
                    break;
                    case 1: {
                        // A default that is not a Boolean becomes false.
                        final boolean bool = defaultValue instanceof Boolean && (boolean)defaultValue;
                        resolvedValue = PropertyValues.getBoolean(keyName, bool);
                    }
                    break;
                    case 3: {
                        // The default falls back to -1 unless def is a Long; for example, an
                        // Integer def of 5 still gives -1.
                        long defaultLong = -1L;
                        if (defaultValue instanceof Long) {
                            defaultLong = (long)defaultValue;
                        }
                        resolvedValue = PropertyValues.getLong(keyName, defaultLong);
                    }
                    break;
                    case 4: {
                        // Reads the Java system property, not the Android one, with the def text
                        // as the fallback.
                        resolvedValue = System.getProperty(keyName, JsonRules.asString(defaultValue));
                    }
                    break;
                    case 2: {
                        int defaultInt = -1;
                        if (defaultValue instanceof Integer) {
                            defaultInt = (int)defaultValue;
                        }
                        // Reads the value through the hidden android.os.SystemProperties API
                        try {
                            final Class<?> props = Class.forName("android.os.SystemProperties");
                            final Class<?>[] sig = new Class[2];
                            sig[0] = String.class;
                            sig[1] = Integer.TYPE;
                            final Method getInt = props.getMethod("getInt", sig);
                            // getInt is static, so the receiver passed to invoke is ignored.
                            final Object result = getInt.invoke(props, keyName, defaultInt);
                            // A non-Integer result, like any reflection failure below, yields the
                            // default.
                            if (result instanceof Integer) {
                                resolvedValue = (int)result;
                            } else {
                                resolvedValue = defaultInt;
                            }
                        }
                        catch (Throwable e) {
                            resolvedValue = defaultInt;
                        }
                    }
                    break;
                }
            }
            catch (Throwable ignored) {}
            JsonRules.putRuleValue(keyName, resolvedValue, fieldType, null, entry, target);
        }
    }
    
    public static JSONObject collectSystemProps() {
        final JSONObject results = new JSONObject();
        try {
            final KeyValue[] raw = ConfigLookup.getPropsArray("systemProps");
            // Null is returned when the feature has no usable override, while an empty or missing
            // props array gives an empty object.
            if (raw == null) {
                return null;
            }
            final JSONArray rawProps = ConfigUtils.getArrayConfig(raw, "props");
            if (DeviceUtils.isEmptyJsonArray(rawProps)) {
                return results;
            }
            parseProps(rawProps, results);
        }
        catch (Throwable ignored) {}
        return results;
    }
}
