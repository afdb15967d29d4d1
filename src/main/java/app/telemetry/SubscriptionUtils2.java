package app.telemetry;

import android.telephony.SubscriptionInfo;

public abstract class SubscriptionUtils2 {

    /**
     * SubscriptionInfo.getCarrierId exists only from API level 29. Callers must check the SDK
     * level first.
     */
    public static int getCarrierId(SubscriptionInfo info) {
        return info.getCarrierId();
    }
}
