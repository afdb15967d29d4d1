/*
 * A background task that passes one message and one detail string to a logger's setY(String,
 * String[]) through reflection. The Method is looked up once, kept in ReflectionCache.methods
 * under a fixed key, and reused by later tasks. Exceptions thrown by the call are swallowed. Other
 * Throwables, such as Errors, are rethrown unchecked.
 */
package com.velvetec.util;

import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.velvetec.client.ReflectionCache;
import com.velvetec.interfaces.ILogger;
import com.velvetec.internal.BackgroundTask;

import java.lang.reflect.Method;
import java.util.Map;

public final class LoggerSetYTask extends BackgroundTask<Void> {
    private ILogger logger;
    private String message;
    private String details;

    /**
     * params goes to BackgroundTask; the logger and both strings are kept for doInBackground.
     */
    public LoggerSetYTask(ILogger logger, Void[] params, String message, String details) {
        super(params);
        this.logger = logger;
        this.message = message;
        this.details = details;
    }

    @Override
    public final BackgroundTask.Result doInBackground() {
        try {
            try {
                ILogger invokeTarget = logger;
                String str = message;
                // details is wrapped in a one-element array to match the String[] parameter; a
                // null details gives an array holding null.
                String[] detail = new String[] { details };
                try {
                    Object[] arguments = new Object[2];
                    arguments[1] = detail;
                    // The argument order must match setY(String, String[]).
                    arguments[0] = str;
                    Map methods = ReflectionCache.methods;
                    Object method = methods.get(1514217805);
                    if (method == null) {
                        // Resolve setY(String, String[]) on first use and cache it
                        method = ((Class) ReflectionCache.resolveClass(KeyEvent.getDeadChar(0, 0) + 50,
                                (char) (16025 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                                6529 - KeyEvent.normalizeMetaState(0)))
                                .getDeclaredMethod("setY", String.class, String[].class);
                        methods.put(1514217805, method);
                    }
                    ((Method) method).invoke(invokeTarget, arguments);
                } catch (Throwable invocationError) {
                    // Unwraps the reflective wrapper so the logger's own exception is the one
                    // thrown.
                    Throwable cause = invocationError.getCause();
                    if (cause != null) {
                        throw cause;
                    }

                    throw invocationError;
                }
            } catch (Exception ignored) {
            }

           // A Void task has no value to return.
           return null;
        } catch (Throwable thrown) {
            // Only Throwables that are not Exceptions reach this catch, since the inner catch
            // takes every Exception.
            throw (RuntimeException)rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T {
        throw (T)exception;
    }
}
