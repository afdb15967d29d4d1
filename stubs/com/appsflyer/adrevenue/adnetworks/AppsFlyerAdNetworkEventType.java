// Stand-in for AppsFlyer's ad-revenue ad types (an AAR): the called value only.
package com.appsflyer.adrevenue.adnetworks;

public enum AppsFlyerAdNetworkEventType {
    REWARDED
}
