// Stand-in for the AppsFlyer SDK's event parameter names (an AAR): the called constants only.
package com.appsflyer;

public class AFInAppEventParameterName {
    public static final String REVENUE = "af_revenue";
    public static final String CURRENCY = "af_currency";
}
