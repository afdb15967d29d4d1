package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

/** Event of type "app/active"; its data is sent as filled. */
public final class ActiveAppEvent implements JsonEvent {
    public final long timestamp;
    public final JSONObject data = new JSONObject();

    public ActiveAppEvent(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String getType() {
        return "app/active";
    }

    @Override
    public JSONObject getData() {
        try {
            return new JSONObject(data.toString());
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public JSONObject toJson() {
        return toJsonWithType();
    }

    /**
     * The device data: this app's package, the device identifiers, system properties and settings
     * that the remote configuration asks for, and the emulator guess.
     */
    public void fillProperties(android.content.Context context) {
        try {
            data.put("app", DeviceUtils.getPackageInfoJson(context, new EventFilter(ConfigLookup.findConfig("app/active"))));
            data.put("deviceUIDs", DeviceIdentifiers.buildDeviceIdentifiers(context));
            data.put("systemProps", SystemPropertyReader.collectSystemProps());
            data.put("deviceSettings", SettingsApplier.getDeviceSettings(context));
            data.put("emulator", EmulatorDetector.detect());
        } catch (Throwable e) {
            TrackingClient.instance.trackEvent(String.format("Failed generating event %s", "app/active"), e.toString());
        }
    }
}
