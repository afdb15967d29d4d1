package com.velvetec.provider.predict.worker;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import com.velvetec.client.ReflectionCache;
import com.velvetec.internal.IndexHolder;
import com.velvetec.workmanager.OneTimeWorkRequest;
import com.velvetec.workmanager.Worker;
import com.velvetec.workmanager.datatypes.Data;
import com.velvetec.workmanager.datatypes.WorkerParameters;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class IntervalWarmUpLocationProvidersWorker extends Worker {
    private static Handler handler;
    private static int tempIndex = 0;
    private static char[] temp = {};
    private static int flowCounter = 1;
    private static int decodeState = 0;
    private static int decodeCounter = 1;

    public static OneTimeWorkRequest createIntervalRequest(Handler handler, long initialDelay, long warmUpInterval_ms) {
        IntervalWarmUpLocationProvidersWorker.handler = handler;

        Data.Builder data = new Data.Builder().putLong("warm_up_interval_ms", warmUpInterval_ms);

        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(IntervalWarmUpLocationProvidersWorker.class)
                .setInitialDelay(initialDelay, TimeUnit.MILLISECONDS)
                .setInputData(data.build())
                .addTag(IntervalWarmUpLocationProvidersWorker.class.getSimpleName())
                .build();
        int next = flowCounter + 41;
        tempIndex = next % 128;
        // Control-flow counter check: an odd value divides by zero
        if (next % 2 != 0) {
            int unused = 75 / 0;
        }
        return workRequest;
    }

    // Decodes an obfuscated string from the char table into result[0]
    private static void decode(String bits, boolean reverse, int[] params, Object[] result) throws UnsupportedEncodingException {
        byte[] exceptionTable = (byte[]) (bits != null ? bits.getBytes("ISO-8859-1") : bits);
        IndexHolder indexHolder = new IndexHolder();
        int start = params[0];
        int length = params[1];
        int delta = params[2];
        int rotation = params[3];
        char[] sBox = temp;
        if (sBox != null) {
            int tableLength = sBox.length;
            char[] decoded = new char[tableLength];
            int index = 0;
            while (index < tableLength) {
                int next = decodeState + 87;
                decodeCounter = next % 128;
                if (next % 2 != 0) {
                    decoded[index] = (char) (int) (sBox[index] ^ 0x8734b9e8ea6ecd67L);
                    index++;
                    continue;
                }
                decoded[index] = (char) (int) (sBox[index] | 0x8734b9e8ea6ecd67L);
                index %= 0;
            }
            sBox = decoded;
        }
        char[] tempBuffer = new char[length];
        System.arraycopy(sBox, start, tempBuffer, 0, length);
        if (exceptionTable != null) {
            int next = decodeCounter + 119;
            decodeState = next % 128;
            char[] unpacked;
            char previous;
            if (next % 2 != 0) {
                unpacked = new char[length];
                indexHolder.index = 1;
                previous = '\u0001';
            } else {
                unpacked = new char[length];
                indexHolder.index = 0;
                previous = '\0';
            }
            while (indexHolder.index < length) {
                if (exceptionTable[indexHolder.index] == 1) {
                    unpacked[indexHolder.index] = (char) (tempBuffer[indexHolder.index] * 2 + 1 - previous);
                } else {
                    unpacked[indexHolder.index] = (char) (tempBuffer[indexHolder.index] * 2 - previous);
                }
                previous = unpacked[indexHolder.index];
                indexHolder.index++;
            }
            tempBuffer = unpacked;
        }
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(tempBuffer, 0, copy, 0, length);
            System.arraycopy(copy, 0, tempBuffer, length - rotation, rotation);
            System.arraycopy(copy, rotation, tempBuffer, 0, length - rotation);
        }
        if (reverse) {
            char[] reversed = new char[length];
            indexHolder.index = 0;
            while (indexHolder.index < length) {
                reversed[indexHolder.index] = tempBuffer[length - indexHolder.index - 1];
                indexHolder.index++;
            }
            tempBuffer = reversed;
        }
        if (delta > 0) {
            indexHolder.index = 0;
            while (indexHolder.index < length) {
                int next = decodeCounter + 117;
                decodeState = next % 128;
                if (next % 2 != 0) {
                    tempBuffer[indexHolder.index] >>>= params[3];
                    indexHolder.index--;
                } else {
                    tempBuffer[indexHolder.index] -= params[2];
                    indexHolder.index++;
                }
            }
        }
        result[0] = new String(tempBuffer);
    }

    public IntervalWarmUpLocationProvidersWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Worker.Result doWork() {
        try {
            int next = tempIndex + 51;
            flowCounter = next % 128;
            long intervalMs;
            // Too short an interval ends the work without a retry
            if (next % 2 == 0) {
                intervalMs = getInputData().getLong("warm_up_interval_ms", 0L);
                if (intervalMs < 10000L) {
                    return Worker.Result.success();
                }
            } else {
                intervalMs = getInputData().getLong("warm_up_interval_ms", 0L);
                if (intervalMs < 10000L) {
                    return Worker.Result.success();
                }
            }
            Map methodCache;
            try {
                Object[] logArgs = {"PredictorProvider doWork screen warm up interval location provider "};
                methodCache = ReflectionCache.methodCache;
                Method logMethod = (Method) methodCache.get(767688186);
                if (logMethod == null) {
                    logMethod = ((Class) ReflectionCache.resolveClass(android.os.Process.getGidForName("") + 43,
                            (char) (Color.argb(0, 0, 0, 0) + 2610), TextUtils.lastIndexOf("", '0', 0, 0) + 6293))
                            .getMethod("bindIsolatedService", String.class);
                    methodCache.put(767688186, logMethod);
                }
                logMethod.invoke(null, logArgs);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            if (handler != null) {
                int branch = tempIndex + 119;
                flowCounter = branch % 128;
                if (branch % 2 != 0) {
                    Context applicationContext = getApplicationContext();
                    Handler currentHandler = handler;
                    int[] decodeParams = {};
                    Object[] decoded = new Object[1];
                    decode("", true, decodeParams, decoded);
                    String source = ((String) decoded[0]).intern();
                    try {
                        Object[] callArgs = new Object[3];
                        callArgs[2] = source;
                        callArgs[1] = currentHandler;
                        callArgs[0] = applicationContext;
                        Method warmUpMethod = (Method) methodCache.get(-852719157);
                        if (warmUpMethod == null) {
                            warmUpMethod = ((Class) ReflectionCache.resolveClass(36 - View.MeasureSpec.makeMeasureSpec(0, 0),
                                    (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                    6426 - Color.alpha(0)))
                                    .getMethod("isNeedRetry", Context.class, Handler.class, String.class);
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
                } else {
                    Context applicationContext = getApplicationContext();
                    Handler currentHandler = handler;
                    int[] decodeParams = {};
                    Object[] decoded = new Object[1];
                    decode("", true, decodeParams, decoded);
                    String source = ((String) decoded[0]).intern();
                    try {
                        Object[] callArgs = new Object[3];
                        callArgs[2] = source;
                        callArgs[1] = currentHandler;
                        callArgs[0] = applicationContext;
                        Method warmUpMethod = (Method) methodCache.get(-852719157);
                        if (warmUpMethod == null) {
                            int classId = 36 - (android.os.Process.myTid() >> 22);
                            float minVolume = AudioTrack.getMinVolume();
                            warmUpMethod = ((Class) ReflectionCache.resolveClass(classId,
                                    (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                    6426 - KeyEvent.normalizeMetaState(0)))
                                    .getMethod("isNeedRetry", Context.class, Handler.class, String.class);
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
            }
            Worker.Result result;
            try {
                Thread.sleep(intervalMs);
                result = Worker.Result.retry();
            } catch (Exception e) {
                Object[] details = {e.getMessage()};
                try {
                    Object[] logArgs = new Object[3];
                    logArgs[2] = details;
                    logArgs[1] = "An error occurred while delay a worker. Details: {0}.";
                    logArgs[0] = e;
                    Map errorCache = ReflectionCache.methodCache;
                    Method errorLogMethod = (Method) errorCache.get(-79310196);
                    if (errorLogMethod == null) {
                        errorLogMethod = ((Class) ReflectionCache.resolveClass(42 - (KeyEvent.getMaxKeyCode() >> 16),
                                (char) (2610 - KeyEvent.keyCodeFromString("")), TextUtils.indexOf("", "") + 6292))
                                .getMethod("setY", Throwable.class, String.class, Object[].class);
                        errorCache.put(-79310196, errorLogMethod);
                    }
                    errorLogMethod.invoke(null, logArgs);
                } catch (Throwable e1) {
                    Throwable cause = e1.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e1;
                }
                e.printStackTrace();
                return Worker.Result.success();
            }
            int last = tempIndex + 85;
            flowCounter = last % 128;
            if (last % 2 == 0) {
                throw new NullPointerException();
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
