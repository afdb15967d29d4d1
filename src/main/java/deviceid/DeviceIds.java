package deviceid;

import android.content.Context;
import android.provider.Settings;

/**
 * The device id the app reports: the Android id, as app.telemetry.DeviceIdentifiers.getAndroidId
 * reads it.
 */
public class DeviceIds {
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
