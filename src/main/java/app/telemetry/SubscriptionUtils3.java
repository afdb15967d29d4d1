package app.telemetry;

import android.telephony.SubscriptionInfo;

public abstract class SubscriptionUtils3 {
    /**
     * SubscriptionInfo.isOpportunistic exists only from API level 29, so callers must check the
     * version first.
     */
    public static boolean isOpportunistic(SubscriptionInfo subscriptionInfo) {
        return subscriptionInfo.isOpportunistic();
    }
}
