package app.telemetry;

import app.config.SdkConfig;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetched properties. Status 1 is usable, 2 means the global config is unavailable, 3 means it is
 * absent, and 4 is the default left when parsing fails.
 */
public final class PropertiesResult {
    public SdkConfig confEnable = null;
    public SdkConfig config = null;
    public int status = 4;
    public JSONArray coreConf = null;
    public boolean preloaded = false;

    public PropertiesResult() {
    }

    /**
     * If the string is not a JSON array, coreConf stays null and status stays 4.
     */
    public PropertiesResult(String body) {
        try {
            this.coreConf = new JSONArray(body);
            FeatureConfig globalConfig = getRTItem("globalConfiguration");
            if (globalConfig == null) {
                this.status = 3;
                return;
            }
            this.status = globalConfig.isAvailable() ? 1 : 2;
        } catch (Throwable th) {
        }
    }

    /**
     * The first entry with a matching featureName wins. A malformed entry before it ends the
     * search with null.
     */
    public final FeatureConfig getRTItem(String featureName) {
        JSONArray coreConf = this.coreConf;
        if (coreConf == null) {
            return null;
        }
        JSONObject found = null;
        try {
            for (int i = 0; i < coreConf.length(); i++) {
                JSONObject feature = coreConf.getJSONObject(i);
                if (feature.getString("featureName").equals(featureName)) {
                    found = feature;
                    break;
                }
            }
        } catch (Throwable th) {
            found = null;
        }
        if (found == null) {
            return null;
        }
        return new FeatureConfig(found);
    }

    // Applies the global configuration's key overrides once to the pending configuration
    public final synchronized SdkConfig getConfig() {
        // A preloaded config skips the overrides and is returned exactly as given.
        if (this.preloaded) {
            return this.confEnable;
        }
        SdkConfig sdkConfig = this.confEnable;
        // The overrides are applied only once per pending config. Later calls return the cached
        // result until setPendingConfig resets it.
        if (sdkConfig != null && this.config == null) {
            JSONArray coreConf = this.coreConf;
            try {
                JSONObject globalConfig = null;
                try {
                    // A null coreConf or a malformed entry is treated as having no global
                    // configuration.
                    for (int i = 0; i < coreConf.length(); i++) {
                        JSONObject feature = coreConf.getJSONObject(i);
                        if (feature.getString("featureName").equals("globalConfiguration")) {
                            globalConfig = feature;
                            break;
                        }
                    }
                } catch (Throwable th) {
                    globalConfig = null;
                }
                if (globalConfig != null) {
                    JSONObject keysOverride = globalConfig.getJSONObject("keysOverride");
                    if (keysOverride != null && keysOverride.keys().hasNext()) {
                        // Overrides go to a copy, so any failure in this loop, such as a key with
                        // no ConfigKey constant, keeps the unmodified config.
                        SdkConfig sdkConfig2 = new SdkConfig(sdkConfig);
                        Iterator<String> iterator = keysOverride.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            String value = keysOverride.getString(key);
                            if (key != null && value != null) {
                                String.format("Overriding configuration value: %s with %s", key, value);
                                sdkConfig2.overrideValue(ConfigKey.valueOf(key), value);
                            }
                        }
                        sdkConfig = sdkConfig2;
                    }
                }
            } catch (Throwable th) {
                TrackingClient.instance.trackEvent("RTConfigurationUtils::processSDKConfigurationArray got exception", th.getMessage());
            }
            this.config = sdkConfig;
            // Clearing the pending config stops the overrides from being applied twice.
            this.confEnable = null;
        }
        return this.config;
    }

    /**
     * Synchronized with getConfig, so a reader never sees half of the swap.
     */
    public final synchronized void setPendingConfig(SdkConfig sdkConfig) {
        this.config = null;
        this.confEnable = sdkConfig;
    }
}
