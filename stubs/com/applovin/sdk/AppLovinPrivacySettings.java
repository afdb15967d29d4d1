// Stand-in for AppLovin's AppLovinPrivacySettings (an AAR): takes the consent flags; no ads are
// served here, so nothing reads them.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {
    public static void setHasUserConsent(boolean consent, Context context) {
    }

    public static void setDoNotSell(boolean value, Context context) {
    }
}
