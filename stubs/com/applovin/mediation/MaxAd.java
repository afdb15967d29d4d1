// Stand-in for AppLovin MAX's MaxAd (an AAR): the called members only.
package com.applovin.mediation;

import com.applovin.sdk.AppLovinSdkUtils;

public interface MaxAd {
    String getAdUnitId();

    double getRevenue();

    String getAdValue(String key);

    String getRevenuePrecision();

    AppLovinSdkUtils.Size getSize();

    String getNetworkName();
}
