// Stand-in for AppLovin's AppLovinSdkSettings (an AAR): takes the called settings; nothing here
// reads them.
package com.applovin.sdk;

public class AppLovinSdkSettings {
    public void setVerboseLogging(boolean verbose) {
    }

    public void setUserIdentifier(String id) {
    }
}
