package app.telemetry;

import android.app.AppOpsManager;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.net.ConnectivityManager;
import android.telephony.SubscriptionManager;

public abstract class SystemServices {

    public static ConnectivityManager getConnectivityManager(Context context) {
        return (ConnectivityManager) getSystemService(context, "connectivity", ConnectivityManager.class);
    }

    public static DisplayManager getDisplayManager(Context context) {
        return (DisplayManager) getSystemService(context, "display", DisplayManager.class);
    }

    public static SubscriptionManager getSubscriptionManager(Context context) {
        return (SubscriptionManager) getSystemService(context, "telephony_subscription_service", SubscriptionManager.class);
    }

    public static AppOpsManager getAppOpsManager(Context context) {
        return (AppOpsManager) getSystemService(context, "appops", AppOpsManager.class);
    }

    /**
     * Returns null when the service is absent, of another class, or the lookup throws, so every
     * caller must handle null.
     */
    public static Object getSystemService(Context context, String str, Class cls) {
        try {
            Object systemService = context.getSystemService(str);
            // isInstance is false for null, so an absent service also gives null.
            if (cls.isInstance(systemService)) {
                return systemService;
            }
            return null;
        } catch (Throwable unused) {
            return null;
        }
    }
}
