/*
 * Static helpers for an Android SDK: they read the app's version name and code from
 * PackageManager, pick the first non-null value, clamp numbers, Base64-encode bytes, queue work on
 * the main thread and test strings for null or empty. The methods share no state but the two
 * static counters, which each one updates around its work, and one main-thread Handler. Any method
 * may be called alone, in any order.
 */
package com.jallelor.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

public final class AppUtils {
    /**
     * Bound to the main Looper when the class loads, so runnables posted through it run on the UI
     * thread whatever thread posts them.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    // Counters updated on every call; their parity steers the branches below.
    private static int flagState = 1;
    private static int flagIndex;

    static {
        int i = flagState;
        int i1 = (i & 101) + (i | 101);
        flagIndex = i1 % 128;
        int i2 = i1 % 2;
    }

    public static String getVersionName(Context context) {
        int i = flagIndex;
        int i1 = ((i | 38) << 1) - (i ^ 38);
        int i2 = (i1 & ~0) + (i1 | 0xffffffff);
        flagState = i2 % 128;
        int i3 = i2 % 2 == 0 ? 62 : 42;
        try {
            // Both branches return the same versionName; only the flags differ (0 or 1, which asks
            // for activities too). An even counter value picks 62 and so flag 1.
            String str = (i3 != 62 ? context.getPackageManager().getPackageInfo(context.getPackageName(), 0) : context.getPackageManager().getPackageInfo(context.getPackageName(), 1)).versionName;
            return str;
        } catch (PackageManager.NameNotFoundException unused) {
            // An unknown package name gives an empty string rather than null.
            return "";
        }
    }

    public static <T> T firstNonNull(T t, T t2) {
        int i = flagIndex;
        int i1 = i + 40 - 1;
        int i2 = i1 % 128;
        flagState = i2;
        if (i1 % 2 != 0) {
            // When t is null, t2 is returned as is, even if it is null too; firstNonNull(null,
            // "b") gives "b" and firstNonNull("a", "b") gives "a".
            if (t == null) {
                int i3 = (i ^ 51) + ((i & 51) << 1);
                flagState = i3 % 128;
                int i4 = i3 % 2;
                return t2;
            }
        } else {
            int i4 = 27 / 0;
            if (t == null) {
                int i3 = (i ^ 51) + ((i & 51) << 1);
                flagState = i3 % 128;
                int i5 = i3 % 2;
                return t2;
            }
        }
        int i4 = ((i2 | 7) << 1) - (i2 ^ 7);
        int i5 = i4 % 128;
        flagIndex = i5;
        if (i4 % 2 != 0) {
            int i6 = 55 / 0;
        }
        int i6 = i5 & 7;
        int i7 = -(-(i5 ^ 7 | i6));
        int i8 = (i6 ^ i7) + ((i6 & i7) << 1);
        flagState = i8 % 128;
        int i9 = i8 % 2;
        return t;
    }

    public static int getVersionCode(Context context) {
        int i = flagIndex;
        int i1 = (i ^ 97) + ((i & 97) << 1);
        flagState = i1 % 128;
        int i2 = i1 % 2;
        int versionCode;
        try {
            // Reads the int versionCode of this app's own package with no extra flags.
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException unused) {
            // A missing package yields 0, so callers cannot tell it from a real version code of 0.
            return 0;
        }
        int i3 = flagState;
        int i4 = i3 & 5;
        int i5 = ((i3 | 5) & ~i4) - ~-(-(i4 << 1)) - 1;
        flagIndex = i5 % 128;
        if (i5 % 2 != 0) {
            throw null;
        }
        return versionCode;
    }

    public static double clamp(double d, double d2, double d3) {
        int i = flagIndex;
        int i1 = i & 57;
        int i2 = i | 57;
        int i3 = (i1 & i2) + (i2 | i1);
        flagState = i3 % 128;
        int i4 = i3 % 2;
        // d2 is the lower bound and d3 the upper one: clamp(5, 0, 3) gives min(3, 5) = 3, then
        // max(0, 3) = 3. If d2 is above d3 the result is always d2, and a NaN d comes back as NaN.
        double max = Math.max(d2, Math.min(d3, d));
        int i5 = flagState;
        int i6 = i5 & 13;
        int i7 = i6 + (i5 ^ 13 | i6);
        flagIndex = i7 % 128;
        if (i7 % 2 != 0) {
            throw null;
        }
        return max;
    }

    public static int clampToByte(int i) {
        int i1 = flagIndex;
        int i2 = (i1 & 87) + (i1 | 87);
        flagState = i2 % 128;
        int i3 = i2 % 2;
        // Keeps the value in 0..255, so 300 gives 255 and -5 gives 0.
        int max = Math.max(0, Math.min(255, i));
        int i4 = flagIndex;
        int i5 = i4 & 51;
        int i6 = ((i4 | 51) & ~i5) - ~(i5 << 1) - 1;
        flagState = i6 % 128;
        if (i6 % 2 == 0) {
            throw null;
        }
        return max;
    }

    public static String encodeBase64(byte[] bArr) {
        int i = flagIndex;
        int i1 = ((i | 84) << 1) - (i ^ 84) - 0 - 1;
        flagState = i1 % 128;
        // Flag 2 is Base64.NO_WRAP, so the text has no line breaks and fits in a single header or
        // JSON field.
        return Base64.encodeToString(bArr, 2);
    }

    public static void postToMainThread(Runnable runnable) {
        int i = flagIndex;
        int i1 = i & 73;
        int i2 = ((i ^ 73 | i1) << 1) - ((i | 73) & ~i1);
        flagState = i2 % 128;
        int i3 = i2 % 2;
        // Only queues the runnable and returns at once; the boolean from post is ignored, so a
        // failed post goes unnoticed.
        mainHandler.post(runnable);
        int i4 = flagIndex;
        int i5 = (i4 & 87) + (i4 | 87);
        flagState = i5 % 128;
        int i6 = i5 % 2;
    }

    public static boolean isNullOrEmpty(String str) {
        int i = flagIndex;
        int i1 = i & 123;
        int i2 = i | 123;
        int i3 = (i1 & i2) + (i1 | i2);
        flagState = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
        if (str != null) {
            i += 90;
            int i4 = i - 1;
            flagState = i4 % 128;
            int i5 = i4 % 2;
            // A string of spaces is not empty, so " " returns false here.
            if (!str.isEmpty()) {
                int i6 = flagState;
                int i7 = (i6 & 122) + (i6 | 122);
                int i8 = ((i7 | 0xffffffff) << 1) - ~i7;
                flagIndex = i8 % 128;
                if (i8 % 2 == 0) {
                    return false;
                }
                int i9 = 24 / 0;
                return false;
            }
        }
        int i4 = flagState;
        int i5 = (i4 & 7) + (i4 | 7);
        flagIndex = i5 % 128;
        int i6 = i5 % 2;
        return true;
    }
}
