package app.telemetry;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.provider.Settings;

/** The location facts of the location event. */
public abstract class LocationUtils {
    /** Installed packages that ask for the mock-location permission. */
    public static int countMockLocationApps(Context context) {
        int count = 0;
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(4096)) {
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    if ("android.permission.ACCESS_MOCK_LOCATION".equals(permission)) {
                        count++;
                        break;
                    }
                }
            }
        }
        return count;
    }

    /** The location mode setting (0 off, 3 high accuracy). */
    public static int getLocationAccuracy(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE, 0);
    }

    public static boolean isMockLocationAllowed(Context context) {
        String value = Settings.Secure.getString(context.getContentResolver(), "mock_location");
        return value != null && !"0".equals(value);
    }

    public static boolean isMocked(Location location) {
        return location.isFromMockProvider();
    }
}
