package org.cocos2dx.utils;

import android.util.Log;

import cn.thinkingdata.analytics.ThinkingAnalyticsSDK;

import com.games.poker.no4.us.w2k.R;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static wrapper over the ThinkingData SDK. init must run first; until then track drops events.
 */
public class ThinkingAnalytics {
    static ThinkingAnalyticsSDK instance;

    public static void init(Cocos2dxActivity context) {
        instance = ThinkingAnalyticsSDK.sharedInstance(context, context.getString(R.string.ta_app_id),
                context.getString(R.string.ta_server_url));
    }

    /**
     * jsonProps is a JSON object of the event's properties; malformed text drops the event.
     */
    public static void track(String event, String jsonProps) {
        if (instance == null) {
            return;
        }
        try {
            instance.track(event, new JSONObject(jsonProps));
        } catch (JSONException e) {
            Log.e("ThinkingAnalytics", "track " + event + ": " + e.getMessage());
        }
    }
}
