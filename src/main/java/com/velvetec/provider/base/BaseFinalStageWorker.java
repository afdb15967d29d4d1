/*
 * Defines a pass-through worker and a factory for its request. createWorkRequest builds a one-time
 * request tagged with the class's simple name. doWork sends a message holding the work id to a
 * static method found by reflection, then returns success carrying the input Data unchanged. Any
 * failure, including one raised inside the reflected method, leaves doWork through rethrow instead
 * of becoming a failure Result.
 */
package com.velvetec.provider.base;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import com.velvetec.client.ReflectionCache;
import com.velvetec.workmanager.OneTimeWorkRequest;
import com.velvetec.workmanager.Worker;
import com.velvetec.workmanager.datatypes.WorkerParameters;

import java.lang.reflect.Method;
import java.util.Map;

public class BaseFinalStageWorker extends Worker {

    public static OneTimeWorkRequest createWorkRequest() {

        // The tag is the simple class name, so every request built by this factory carries the
        // same tag.
        return new OneTimeWorkRequest.Builder(BaseFinalStageWorker.class)
                .addTag(BaseFinalStageWorker.class.getSimpleName())
                .build();

    }

    public BaseFinalStageWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        try {
            String message = "BaseFinalStageWorker with jobID : " + getId();
            try {
                Object[] args = {message};
                Map cache = ReflectionCache.methodCache;
                // The method is resolved once per cache key and stored in the shared methodCache,
                // so later runs skip loadClass and getMethod.
                Object method = cache.get(767688186);
                if (method == null) {
                    method = ((Class) ReflectionCache.loadClass(42 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                            (char) (2609 - TextUtils.lastIndexOf("", '0', 0, 0)), 6292 - Color.red(0)))
                            .getMethod("bindIsolatedService", String.class);
                    cache.put(767688186, method);
                }
                ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                // Reflection wraps exceptions thrown inside the target, so the cause is rethrown
                // when present to surface the target's own exception; with no cause the throwable
                // itself goes up.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            //Set approprate return data

            return Result.success(getInputData());
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
