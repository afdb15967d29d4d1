package com.velvetec.internal;

import org.json.JSONObject;

/**
 * Which parts of the device data PreCollectDeviceDataWorker gathers: the worker's input
 * INPUT_DATA_CONFIG, a JSON object of booleans keyed by part (bluetooth, wifi, settings, account,
 * consent, sensor, process, tracker, network, location, battery, gps, cell, package); a part left
 * out is off.
 */
public final class DeviceConfig {
    private final JSONObject parts;

    private DeviceConfig(JSONObject parts) {
        this.parts = parts;
    }

    /** The configuration, or null when the text is empty or not a JSON object. */
    public static DeviceConfig parse(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            return new DeviceConfig(new JSONObject(text));
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isBluetoothEnabled() {
        return parts.optBoolean("bluetooth", false);
    }

    public boolean isWifiEnabled() {
        return parts.optBoolean("wifi", false);
    }

    public boolean isSettingsEnabled() {
        return parts.optBoolean("settings", false);
    }

    public boolean isAccountEnabled() {
        return parts.optBoolean("account", false);
    }

    public boolean isConsentEnabled() {
        return parts.optBoolean("consent", false);
    }

    public boolean isSensorEnabled() {
        return parts.optBoolean("sensor", false);
    }

    public boolean isProcessEnabled() {
        return parts.optBoolean("process", false);
    }

    public boolean isTrackerEnabled() {
        return parts.optBoolean("tracker", false);
    }

    public boolean isNetworkEnabled() {
        return parts.optBoolean("network", false);
    }

    public boolean isLocationEnabled() {
        return parts.optBoolean("location", false);
    }

    public boolean isBatteryEnabled() {
        return parts.optBoolean("battery", false);
    }

    public boolean isGpsEnabled() {
        return parts.optBoolean("gps", false);
    }

    public boolean isCellEnabled() {
        return parts.optBoolean("cell", false);
    }

    public boolean isPackageEnabled() {
        return parts.optBoolean("package", false);
    }
}
