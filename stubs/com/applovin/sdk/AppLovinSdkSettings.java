// Stand-in for AppLovin's AppLovinSdkSettings (an AAR): the called settings, kept.
package com.applovin.sdk;

public class AppLovinSdkSettings {
    private boolean verboseLogging;
    private String userIdentifier;

    public void setVerboseLogging(boolean verbose) {
        verboseLogging = verbose;
    }

    public void setUserIdentifier(String id) {
        userIdentifier = id;
    }

    public String getUserIdentifier() {
        return userIdentifier;
    }
}
