package com.velvetec.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK's own key-value store in the app's shared preferences. */
public final class PreferenceStore {
    private static final String FILE = "com.velvetec.preferences";

    private PreferenceStore() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return preferences(context).getString(key, null);
    }

    public static void remove(Context context, String key) {
        preferences(context).edit().remove(key).apply();
    }
}
