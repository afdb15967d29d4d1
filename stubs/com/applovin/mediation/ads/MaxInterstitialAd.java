// Stand-in for AppLovin MAX's MaxInterstitialAd (an AAR, and an ad service): loading succeeds once
// the SDK is initialised; showing a loaded ad displays and hides it. Callbacks on the main looper.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAdListener;
import com.applovin.sdk.AppLovinSdk;

public class MaxInterstitialAd {
    /** How many interstitials have been displayed, as a person would see them. */
    public static int displayed;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private final AppLovinSdk sdk;
    private MaxAdListener listener;
    private StandInAd loaded;

    public MaxInterstitialAd(String adUnitId, AppLovinSdk sdk, Context context) {
        this.adUnitId = adUnitId;
        this.sdk = sdk;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return loaded != null;
    }

    public void loadAd() {
        main.post(() -> {
            if (sdk.isInitialized()) {
                loaded = new StandInAd(adUnitId);
                listener.onAdLoaded(loaded);
            }
        });
    }

    public void showAd() {
        StandInAd ad = loaded;
        loaded = null;
        main.post(() -> {
            displayed++;
            listener.onAdDisplayed(ad);
            listener.onAdHidden(ad);
        });
    }
}
