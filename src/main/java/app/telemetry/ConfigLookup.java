/*
 * Looks up per-feature configuration in the feature set that SdkCore holds, reading that set under
 * the core's monitor.
 */
package app.telemetry;

public abstract class ConfigLookup {
    public static KeyValue[] getPropsArray(final String featureId) {
        final FeatureConfig config = findConfig(featureId);
        // Override props are returned only when a config exists, its priority passes
        // isServerErrorCode and the array is non-empty; every other case gives null, which
        // collectSystemProps treats as nothing to read.
        if (config != null && ConfigUtils.isServerErrorCode(config.priority)) {
            final KeyValue[] propsArray = config.keysOverride;
            if (!DeviceUtils.isEmptyObjectArray(propsArray)) {
                return propsArray;
            }
        }
        return null;
    }
    
    public static FeatureConfig findConfig(final String featureId) {
        final SdkCore core = SdkCore.instance;
        FeatureConfigSet featureConfigs;
        synchronized (core) {
            featureConfigs = core.featureConfigs;
        }
        // Before any feature set is stored on the core, every lookup returns null.
        if (featureConfigs != null) {
            return featureConfigs.getFeature(featureId);
        }
        return null;
    }
}
