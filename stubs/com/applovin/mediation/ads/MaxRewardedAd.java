// Stand-in for AppLovin MAX's MaxRewardedAd (an AAR, and an ad service): loading succeeds once the
// SDK is initialised, and showing a loaded ad plays it through at once: displayed, rewarded,
// hidden. Callbacks come on the main looper, as the SDK gives them.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd {
    private static final Map<String, MaxRewardedAd> instances = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private final AppLovinSdk sdk;
    private MaxRewardedAdListener listener;
    private StandInAd loaded;

    private MaxRewardedAd(String adUnitId, AppLovinSdk sdk) {
        this.adUnitId = adUnitId;
        this.sdk = sdk;
    }

    public static synchronized MaxRewardedAd getInstance(String adUnitId, AppLovinSdk sdk, Context context) {
        MaxRewardedAd ad = instances.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd(adUnitId, sdk);
            instances.put(adUnitId, ad);
        }
        return ad;
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return loaded != null;
    }

    public void loadAd() {
        main.post(() -> {
            if (sdk.isInitialized() && adUnitId != null && !adUnitId.isEmpty()) {
                loaded = new StandInAd(adUnitId);
                listener.onAdLoaded(loaded);
            } else {
                listener.onAdLoadFailed(adUnitId, new MaxError() {
                    public int getCode() {
                        return 204;
                    }

                    public String getMessage() {
                        return "No Fill";
                    }
                });
            }
        });
    }

    public void showAd(String placement) {
        StandInAd ad = loaded;
        loaded = null;
        main.post(() -> {
            listener.onAdDisplayed(ad);
            listener.onUserRewarded(ad, new MaxReward() {
                public String getLabel() {
                    return placement;
                }

                public int getAmount() {
                    return 1;
                }
            });
            listener.onAdHidden(ad);
        });
    }
}
