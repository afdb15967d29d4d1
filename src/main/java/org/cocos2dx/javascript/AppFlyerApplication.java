/*
 * Application subclass that starts AppsFlyer ad revenue tracking at process start and offers a
 * static hook reporting a rewarded-ad revenue event from a JSON string. The hook reads the ad
 * network, country, ad unit, placement and revenue from the JSON and logs them in US dollars, with
 * AppLovin MAX as the mediation network.
 */
package org.cocos2dx.javascript;

import android.app.Application;
import android.util.Log;

import com.appsflyer.adrevenue.AppsFlyerAdRevenue;
import com.appsflyer.adrevenue.adnetworks.AppsFlyerAdNetworkEventType;
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;

import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * appFlyerApplication
 */

public class AppFlyerApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("appFlyerApplication", "onCreate");
        // Runs once when the application is created, before any call to af_ad_reward would log
        // revenue.
        AppsFlyerAdRevenue.initialize(new AppsFlyerAdRevenue.Builder(this).build());
    }

    /**
     * Needs the keys country, adUnit, placement, adNetwork and revenue; if any is missing or the
     * text is not valid JSON, a JSONException is printed and no revenue is logged.
     */
    public static void af_ad_reward(String json)
    {
        Log.d("af_ad_reward JSON:" , json);
        try {
            JSONObject result = new JSONObject(json);

            Map<String, String> additionalParams = new HashMap<>();
            additionalParams.put("country", result.getString("country"));
            additionalParams.put("ad_unit", result.getString("adUnit"));
            additionalParams.put("ad_type", AppsFlyerAdNetworkEventType.REWARDED.toString());
            additionalParams.put("placement", result.getString("placement"));
            // This value is a fixed literal, not taken from the JSON.
            additionalParams.put("ecpm_payload", "encrypt");

            // Currency.getInstance(Locale.US) resolves to USD, so revenue is always reported in US
            // dollars.
            AppsFlyerAdRevenue.logAdRevenue(
                    //  monetization network
                    result.getString("adNetwork"),
                    //  mediation network
                    MediationNetwork.applovinmax,
                    //  currency ISO 4217
                    Currency.getInstance(Locale.US),
                    //  revenue
                    result.getDouble("revenue"),
                    //  additionalParameters
                    additionalParams
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
