/*
 * Builds an app/display telemetry event from an action string and the code, label and value fields
 * of a ScanSettings object, then hands it to the shared TrackingClient. The event's timestamp is
 * taken when run executes, not when the task is constructed.
 */
package app.telemetry;

import android.text.TextUtils;

public final class AppDisplayEventTask implements Runnable {
    public final String action;
    public final ScanSettings info;
    
    public AppDisplayEventTask(final String action, final ScanSettings info) {
        this.action = action;
        this.info = info;
    }
    
    @Override
    public final void run() {
        final AppDisplayEvent telemetryEvent = new AppDisplayEvent(System.currentTimeMillis());
        final String action = this.action;
        final ScanSettings appInfo = this.info;
        try {
            telemetryEvent.data.put("action", action);
            telemetryEvent.data.put("id", appInfo.code);
            final String label = appInfo.label;
            // An empty or null label or value is left out of the event rather than sent as an
            // empty string.
            if (!TextUtils.isEmpty(label)) {
                telemetryEvent.data.put("name", label);
            }
            final String ownerPkgName = appInfo.value;
            if (!TextUtils.isEmpty(ownerPkgName)) {
                telemetryEvent.data.put("ownerPkgName", ownerPkgName);
            }
        }
        catch (Throwable throwable) {
            TrackingClient.instance.trackEvent(String.format("Failed generating event %s", "app/display"), throwable.toString());
        }
        TrackingClient.instance.track(telemetryEvent);
    }
}
