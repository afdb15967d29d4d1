/*
 * A Runnable that calls two no-argument methods on the stored target in order. Each Method is
 * resolved by reflection once and cached in ReflectionCache.methodCache under its own integer key.
 * A failure in the first call is rethrown, so the second call then never runs.
 */
package com.velvetec.util;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.velvetec.client.ReflectionCache;

import java.lang.reflect.Method;
import java.util.Map;

public final class ReflectiveCallbackRunnable implements Runnable {
    private InvalidLicenseFormatException target;

    @Override
    public final void run() {
        Map cache;
        try {
            cache = ReflectionCache.methodCache;
            Object method = cache.get(-1434668870);
            if (method == null) {
                // The three resolveClass arguments are computed from platform calls plus
                // constants.
                int classId = TextUtils.getCapsMode("", 0, 0) + 37;
                char classKey = (char) ((android.os.Process.myTid() >> 22) + 45953);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                method = ((Class) ReflectionCache.resolveClass(classId, classKey, 6716 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)))
                        .getDeclaredMethod("isNeedRetry");
                cache.put(-1434668870, method);
            }
            ((Method) method).invoke(target);
        } catch (Throwable t) {
            // The target's own exception is unwrapped from InvocationTargetException and rethrown
            // unchecked, which ends run().
            Throwable cause = t.getCause();
            throw sneakyThrow(cause != null ? cause : t);
        }
        try {
            // cache was assigned in the first try block, and reaching this point means the first
            // call succeeded.
            Object method = cache.get(-1732655064);
            if (method == null) {
                method = ((Class) ReflectionCache.resolveClass(TextUtils.lastIndexOf("", '0') + 54,
                        (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 22922), 6662 - Color.argb(0, 0, 0, 0)))
                        .getDeclaredMethod("Api$AnyClient");
                cache.put(-1732655064, method);
            }
            ((Method) method).invoke(target);
        } catch (Throwable t) {
            Throwable cause = t.getCause();
            throw sneakyThrow(cause != null ? cause : t);
        }
    }

    public ReflectiveCallbackRunnable(InvalidLicenseFormatException target) {
        this.target = target;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
