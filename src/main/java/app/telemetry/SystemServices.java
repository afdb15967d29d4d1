/*
 * Looks up Android system services by name and returns them only when they are instances of the
 * expected class. The four typed getters all go through getSystemService, so each returns null
 * when the service is absent, of another type, or its lookup throws, and callers must check for
 * null.
 */
package app.telemetry;

import android.app.AppOpsManager;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.net.ConnectivityManager;
import android.telephony.SubscriptionManager;

public abstract class SystemServices {

    public static ConnectivityManager getConnectivityManager(Context context) {
        return (ConnectivityManager) getSystemService(context, Context.CONNECTIVITY_SERVICE, ConnectivityManager.class);
    }

    public static DisplayManager getDisplayManager(Context context) {
        return (DisplayManager) getSystemService(context, Context.DISPLAY_SERVICE, DisplayManager.class);
    }

    public static SubscriptionManager getSubscriptionManager(Context context) {
        return (SubscriptionManager) getSystemService(context, Context.TELEPHONY_SUBSCRIPTION_SERVICE, SubscriptionManager.class);
    }

    public static AppOpsManager getAppOpsManager(Context context) {
        return (AppOpsManager) getSystemService(context, Context.APP_OPS_SERVICE, AppOpsManager.class);
    }

    public static Object getSystemService(Context context, String name, Class type) {
        try {
            Object systemService = context.getSystemService(name);
            // isInstance is false for null, so a missing service also returns null without a
            // separate check.
            if (type.isInstance(systemService)) {
                return systemService;
            }
            return null;
        } catch (Throwable unused) {
            return null;
        }
    }
}
