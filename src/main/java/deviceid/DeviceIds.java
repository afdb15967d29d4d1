package deviceid;

import android.content.Context;

import app.telemetry.DeviceUtils;

/**
 * The device id the app reports: the per-install id that the fraud tracker keeps.
 */
public class DeviceIds {
    public static String getDeviceId(Context context) {
        return DeviceUtils.getInstallationGuid(context);
    }
}
