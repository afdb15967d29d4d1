// Stand-in for the AppsFlyer SDK's event type names (an AAR): the called constants only.
package com.appsflyer;

public class AFInAppEventType {
    public static final String PURCHASE = "af_purchase";
}
