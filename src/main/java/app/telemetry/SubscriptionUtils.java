/*
 * Static pass-throughs to three SubscriptionInfo getters; each throws NullPointerException when
 * given null.
 */
package app.telemetry;

import android.telephony.SubscriptionInfo;

public abstract class SubscriptionUtils {

    public static CharSequence getDisplayName(SubscriptionInfo subscriptionInfo) {
        return subscriptionInfo.getDisplayName();
    }

    public static int getCarrierId(SubscriptionInfo info) {
        return info.getCarrierId();
    }

    public static boolean isOpportunistic(SubscriptionInfo subscriptionInfo) {
        return subscriptionInfo.isOpportunistic();
    }
}
