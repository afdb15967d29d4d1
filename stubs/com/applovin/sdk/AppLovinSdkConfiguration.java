// Stand-in for AppLovin's AppLovinSdkConfiguration (an AAR): what initialisation hands back.
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
    String getCountryCode();
}
