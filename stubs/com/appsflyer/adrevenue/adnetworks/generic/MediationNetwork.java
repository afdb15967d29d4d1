// Stand-in for AppsFlyer's ad-revenue mediation networks (an AAR): the called value only.
package com.appsflyer.adrevenue.adnetworks.generic;

public enum MediationNetwork {
    applovinmax
}
