// Stand-in for an ad that AppLovin MAX loads (no ad network here): revenue and network are fixed
// per load by the stand-in SDK, the ad unit is the caller's.
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.sdk.AppLovinSdkUtils;

class StandInAd implements MaxAd {
    static final String NETWORK = "AppLovin";
    static final double REVENUE = 0.0012;
    private final String adUnitId;

    StandInAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public double getRevenue() {
        return REVENUE;
    }

    public String getAdValue(String key) {
        return "";
    }

    public String getRevenuePrecision() {
        return "exact";
    }

    public AppLovinSdkUtils.Size getSize() {
        return new AppLovinSdkUtils.Size(-1, -1);
    }

    public String getNetworkName() {
        return NETWORK;
    }
}
