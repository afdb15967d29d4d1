// Stand-in for Firebase Analytics (an AAR, and an analytics service): one instance per process;
// it keeps the user id and each event logged, as its name and parameters.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private String userId;
    /** Every event logged, as "name {param=value, ...}". */
    public final List<String> events = new ArrayList<>();

    public static class Event {
        public static final String LOGIN = "login";
        public static final String PURCHASE = "purchase";
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setUserId(String id) {
        userId = id;
    }

    public String getUserId() {
        return userId;
    }

    public void logEvent(String name, Bundle params) {
        TreeMap<String, Object> values = new TreeMap<>();
        if (params != null) {
            for (String key : params.keySet()) {
                values.put(key, params.get(key));
            }
        }
        events.add(name + " " + values);
    }
}
