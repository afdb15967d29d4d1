package app.telemetry;

import android.content.Context;

/**
 * Builds a location event with placeholder values, but only when the "app/location" config is
 * missing or disabled.
 */
public final class NoPermissionEventTask implements Runnable {
    public final Context context;

    public NoPermissionEventTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        Context context = this.context;
        LocationEvent locationEvent = new LocationEvent(System.currentTimeMillis());
        boolean shouldSubmit = false;
        try {
            FeatureConfig findConfig = ConfigLookup.findConfig("app/location");
            EventFilter eventFilter = new EventFilter(findConfig);
            // A missing config is treated the same as a disabled one. The filter is built from the
            // same, possibly null, config.
            boolean noPermission = findConfig == null || !findConfig.isEnabled();
            if (noPermission) {
                // Each placeholder field is written only if the filter allows that key.
                if (eventFilter.isAllowed("longitude")) {
                    locationEvent.data.put("longitude", "-99");
                }
                if (eventFilter.isAllowed("latitude")) {
                    locationEvent.data.put("latitude", "-99");
                }
                if (eventFilter.isAllowed("additionalInfo")) {
                    locationEvent.data.put("additionalInfo", "NO_PERMISSION");
                }
                if (eventFilter.isAllowed("isMocked")) {
                    locationEvent.data.put("isMocked", "N/A");
                }
                locationEvent.addGeneralProperties(context, eventFilter);
            }
            // When the feature is enabled, this task submits nothing.
            shouldSubmit = noPermission;
        } catch (Throwable e) {
            TrackingClient.instance.trackEvent(String.format("Failed generating event %s's no permission event", "app/location"), e.toString());
            // The partially filled event is still submitted after a failure
            shouldSubmit = true;
        }
        if (shouldSubmit) {
            TrackingClient.instance.submitEvent(locationEvent);
        }
    }
}
