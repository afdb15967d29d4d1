package app.telemetry;

/** Event of type "app/active"; its data is sent as filled. */
public final class ActiveAppEvent extends DataEvent {
    public ActiveAppEvent(long timestamp) {
        super(timestamp);
    }

    @Override
    public String getType() {
        return "app/active";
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
