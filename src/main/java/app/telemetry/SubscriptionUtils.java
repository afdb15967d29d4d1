package app.telemetry;

import android.telephony.SubscriptionInfo;

public abstract class SubscriptionUtils {

    /**
     * Returns the subscription's display name; the argument must not be null.
     */
    public static CharSequence getDisplayName(SubscriptionInfo subscriptionInfo) {
        return subscriptionInfo.getDisplayName();
    }
}
