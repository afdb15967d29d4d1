package app.telemetry;

import org.json.JSONArray;
import org.json.JSONObject;

/** The features of the fetched remote configuration, looked up by name. */
public final class FeatureConfigSet {
    private final JSONArray features;

    public FeatureConfigSet(JSONArray features) {
        this.features = features;
    }

    /** The first feature with that name, or null. */
    public FeatureConfig getFeature(String featureName) {
        if (features == null || featureName == null) {
            return null;
        }
        for (int i = 0; i < features.length(); i++) {
            JSONObject feature = features.optJSONObject(i);
            if (feature != null && featureName.equals(feature.optString("featureName"))) {
                return new FeatureConfig(feature);
            }
        }
        return null;
    }
}
