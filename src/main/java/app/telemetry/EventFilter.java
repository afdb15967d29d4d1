package app.telemetry;

import java.util.HashSet;
import java.util.Set;

/**
 * Which fields of an event its feature lets through: a key override with a server error code as
 * value flags the field to be added, any other override leaves the field out. Without a config
 * every field is allowed.
 */
public final class EventFilter {
    public final Set<String> flaggedKeys = new HashSet<>();
    private final Set<String> blockedKeys = new HashSet<>();

    public EventFilter(FeatureConfig config) {
        if (config != null) {
            for (KeyValue keyValue : config.keysOverride) {
                if (ConfigUtils.isServerErrorCode(keyValue.value)) {
                    flaggedKeys.add(keyValue.key);
                } else {
                    blockedKeys.add(keyValue.key);
                }
            }
        }
    }

    public boolean isAllowed(String key) {
        return !blockedKeys.contains(key);
    }
}
