// Stand-in for the AppsFlyer SDK (an AAR, and an attribution service): no server; start reports
// an organic install to the conversion listener (first launch on the first start of the app), the
// id is made once per install, and logged events are kept and acknowledged to their listener.
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;

import com.appsflyer.attribution.AppsFlyerRequestListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();
    private String devKey;
    private AppsFlyerConversionListener listener;
    /** Every event logged, as its name followed by its values. */
    public final List<String> loggedEvents = new ArrayList<>();

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public AppsFlyerLib init(String key, AppsFlyerConversionListener conversionListener, Context context) {
        devKey = key;
        listener = conversionListener;
        return this;
    }

    public void start(Context context) {
        if (devKey == null || devKey.isEmpty()) {
            if (listener != null) listener.onConversionDataFail("No dev key");
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("appsflyer-data", 0);
        boolean first = !prefs.getBoolean("launched", false);
        prefs.edit().putBoolean("launched", true).apply();
        Map<String, Object> data = new HashMap<>();
        data.put("af_status", "Organic");
        data.put("is_first_launch", first);
        if (listener != null) listener.onConversionDataSuccess(data);
    }

    public String getAppsFlyerUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("appsflyer-data", 0);
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            UUID u = UUID.randomUUID();
            uid = System.currentTimeMillis() + "-" + Math.abs(u.getLeastSignificantBits());
            prefs.edit().putString("uid", uid).apply();
        }
        return uid;
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues,
                         AppsFlyerRequestListener requestListener) {
        if (devKey == null) {
            if (requestListener != null) requestListener.onError(41, "No dev key");
            return;
        }
        loggedEvents.add(eventName + " " + new TreeMap<>(eventValues));
        if (requestListener != null) requestListener.onSuccess();
    }
}
