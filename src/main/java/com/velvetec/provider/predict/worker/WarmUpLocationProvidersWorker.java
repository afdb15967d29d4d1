/*
 * Schedules one delayed job and, when it runs, logs the warm-up source and then passes the
 * application context, the stored handler and that source to a method found by reflection.
 * createWarmUpRequest must be called first in the same process, because it stores the handler in a
 * static field that doWork reads later. If no request was built in this process, the handler is
 * null and only the log step runs. Methods found by reflection are kept in the shared
 * ReflectionCache.methodCache map under fixed integer keys.
 */
package com.velvetec.provider.predict.worker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import com.velvetec.client.ReflectionCache;
import com.velvetec.workmanager.OneTimeWorkRequest;
import com.velvetec.workmanager.Worker;
import com.velvetec.workmanager.datatypes.Data;
import com.velvetec.workmanager.datatypes.WorkerParameters;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class WarmUpLocationProvidersWorker extends Worker {
    private static Handler handler;

    /**
     * The field is static, so the latest call replaces the handler for every pending request of
     * this class.
     */
    public static OneTimeWorkRequest createWarmUpRequest(Handler handlerIn, long warmUpRespond_ms, String warmUpSource) {
        handler = handlerIn;

        // The source goes into the input data so that doWork can read it back under the same key.
        Data.Builder data = new Data.Builder().putString("ANDROID_EXTRA_WARM_UP_SOURCE", warmUpSource);

        return new OneTimeWorkRequest.Builder(WarmUpLocationProvidersWorker.class)
                .setInitialDelay(warmUpRespond_ms, TimeUnit.MILLISECONDS)
                .setInputData(data.build())
                .addTag(WarmUpLocationProvidersWorker.class.getSimpleName())
                .build();
    }

    public WarmUpLocationProvidersWorker(@NonNull Context appContext, @NonNull WorkerParameters params) {
        super(appContext, params);
    }

    @Override
    public Worker.Result doWork() {
        try {
            String ANDROID_EXTRA_WARM_UP_SOURCE = getInputData().getString("ANDROID_EXTRA_WARM_UP_SOURCE");
            String message = "PredictorProvider WarmUpLocationProvidersWorker:" + ANDROID_EXTRA_WARM_UP_SOURCE
                    + ": doWork warm up location provider";
            Map methodCache;
            try {
                Object[] logArgs = {message};
                methodCache = ReflectionCache.methodCache;
                // The cache is checked first, so resolveClass and getMethod run only when key
                // 767688186 is still empty; later calls reuse the stored Method.
                Method method = (Method) methodCache.get(767688186);
                if (method == null) {
                    method = ((Class) ReflectionCache.resolveClass(Drawable.resolveOpacity(0, 0) + 42, (char) (2610 - (ViewConfiguration.getWindowTouchSlop() >> 8)), TextUtils.getCapsMode("", 0, 0) + 6292)).getMethod("bindIsolatedService", String.class);
                    methodCache.put(767688186, method);
                }
                method.invoke(null, logArgs);
            } catch (Throwable e) {
                // invoke wraps errors thrown by the called method in an InvocationTargetException,
                // so the cause is rethrown to surface the original error. Other failures, such as
                // a missing method, are rethrown as they are.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Without a stored handler the warm-up call is skipped, and the job still reports
            // success.
            if (handler != null) {
                Context applicationContext = getApplicationContext();
                Handler currentHandler = handler;
                try {
                    Object[] callArgs = new Object[3];
                    callArgs[2] = ANDROID_EXTRA_WARM_UP_SOURCE;
                    callArgs[1] = currentHandler;
                    callArgs[0] = applicationContext;
                    // The interval worker uses the same key, so whichever worker runs first fills
                    // this cache entry.
                    Method warmUpMethod = (Method) methodCache.get(-852719157);
                    if (warmUpMethod == null) {
                        warmUpMethod = ((Class) ReflectionCache.resolveClass(TextUtils.indexOf("", '0') + 37, (char) View.combineMeasuredStates(0, 0), 6426 - (ViewConfiguration.getScrollBarSize() >> 8))).getMethod("isNeedRetry", Context.class, Handler.class, String.class);
                        methodCache.put(-852719157, warmUpMethod);
                    }
                    warmUpMethod.invoke(null, callArgs);
                } catch (Throwable e1) {
                    Throwable cause = e1.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e1;
                }
            }
            // Success is returned rather than retry, so each request runs this work once.
            return Worker.Result.success();
        } catch (Throwable thrown) {
            // sneakyThrow lets checked throwables leave doWork, which does not declare them, so
            // the failure reaches the caller unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
