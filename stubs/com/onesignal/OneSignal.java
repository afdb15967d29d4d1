// Stand-in for OneSignal's push SDK (an AAR, and a push service): setAppId sets the app id,
// sendTags sends the player's tags (a JSON object), which are merged into the tags kept for this
// device; tags sent before an app id are dropped, as the SDK does.
package com.onesignal;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class OneSignal {
    private static Context appContext;
    private static String appId;
    private static final JSONObject tags = new JSONObject();

    public static void initWithContext(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setAppId(String id) {
        appId = id;
    }

    public static void sendTags(String json) {
        if (appContext == null || appId == null) {
            return;
        }
        try {
            JSONObject sent = new JSONObject(json);
            for (Iterator<String> it = sent.keys(); it.hasNext(); ) {
                String key = it.next();
                tags.put(key, sent.get(key));
            }
        } catch (JSONException ignored) {
        }
    }

    public static String getAppId() {
        return appId;
    }

    public static JSONObject getTags() {
        return tags;
    }
}
