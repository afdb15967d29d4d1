package app.telemetry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * One feature of the remote configuration: its name, type, priority, whether it is enabled and
 * available, and its key overrides.
 */
public final class FeatureConfig {
    public final String featureName;
    public final String featureType;
    public final String priority;
    public final KeyValue[] keysOverride;
    private final boolean enabled;
    private final boolean available;

    public FeatureConfig(JSONObject json) {
        this.featureName = json.optString("featureName");
        this.featureType = json.optString("featureType");
        this.priority = json.optString("priority");
        this.enabled = json.optBoolean("enabled", false);
        this.available = json.optBoolean("available", true);
        List<KeyValue> overrides = new ArrayList<>();
        JSONObject keys = json.optJSONObject("keysOverride");
        if (keys != null) {
            Iterator<String> it = keys.keys();
            while (it.hasNext()) {
                String key = it.next();
                overrides.add(new KeyValue(key, keys.optString(key, null)));
            }
        }
        this.keysOverride = overrides.toArray(new KeyValue[0]);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isAvailable() {
        return available;
    }
}
