/*
 * A background task that hands the stored tag and message to a method on the logger. That method
 * is resolved by reflection, cached in ReflectionCache.methodCache, and called with the tag and
 * the message wrapped in a one-element String array. Exceptions from the lookup or the call are
 * discarded, and the task's result is null.
 */
package com.velvetec.util;

import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.velvetec.client.ReflectionCache;
import com.velvetec.interfaces.ILogger;
import com.velvetec.internal.BackgroundTask;

import java.lang.reflect.Method;
import java.util.Map;

public final class ReflectiveInvokeTask extends BackgroundTask<Void> {
    private ILogger logger;
    private String tag;
    private String message;

    @Override
    public final BackgroundTask.Result doInBackground() {
        try {
            try {
                // The message is wrapped in a one-element array to match the String[] parameter of
                // the looked-up method.
                Object[] args = {this.tag, new String[]{this.message}};
                Map cache = ReflectionCache.methodCache;
                Object method = cache.get(-1033578534);
                if (method == null) {
                    method = ((Class) ReflectionCache.resolveClass(31 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                            (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 24802),
                            6334 - TextUtils.indexOf("", "")))
                            .getDeclaredMethod("setY", String.class, String[].class);
                    cache.put(-1033578534, method);
                }
                ((Method) method).invoke(this.logger, args);
            } catch (Throwable t) {
                // The unwrapped cause is rethrown and then swallowed by the outer catch only if it
                // is an Exception. An Error still propagates out of doInBackground.
                Throwable cause = t.getCause();
                throw sneakyThrow(cause != null ? cause : t);
            }
        } catch (Exception e) {
            // failures while logging are ignored
        }
        return null;
    }

    public ReflectiveInvokeTask(ILogger logger, Void[] params, String tag, String message) {
        // params go to the BackgroundTask superclass, and this class itself never reads them.
        super(params);
        this.logger = logger;
        this.tag = tag;
        this.message = message;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
