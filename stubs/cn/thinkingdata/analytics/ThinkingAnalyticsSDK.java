// Stand-in for the ThinkingData SDK (an AAR, and an analytics service): one instance per app id;
// it keeps each event tracked, as its name and properties.
package cn.thinkingdata.analytics;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ThinkingAnalyticsSDK {
    private static ThinkingAnalyticsSDK instance;
    private final String appId;
    private final String serverUrl;
    /** Every event tracked, as "name {json}". */
    public final List<String> tracked = new ArrayList<>();

    private ThinkingAnalyticsSDK(String appId, String serverUrl) {
        this.appId = appId;
        this.serverUrl = serverUrl;
    }

    public static synchronized ThinkingAnalyticsSDK sharedInstance(Context context, String appId, String serverUrl) {
        if (instance == null || !instance.appId.equals(appId)) {
            instance = new ThinkingAnalyticsSDK(appId, serverUrl);
        }
        return instance;
    }

    public void track(String eventName, JSONObject properties) {
        tracked.add(eventName + " " + properties);
    }
}
