// Stand-in for Bugly's crash reporter (an AAR, and a crash service): keeps the app id it was
// started with.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    private static String appId;

    public static void initCrashReport(Context context, String id, boolean debug) {
        appId = id;
    }

    public static String getAppID() {
        return appId;
    }
}
