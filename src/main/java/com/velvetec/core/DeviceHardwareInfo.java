/*
 * Collects three hardware facts from an Android Context (total RAM, total bytes of the default
 * storage volume and the OpenGL ES version string) and keeps them in one process-wide instance.
 * getInstance is the only way an instance is built: it returns the cached one when present,
 * otherwise queries ActivityManager and StorageStatsManager, both obtained through names that
 * decodeString produces, and then stores the result in the static field. Messages and failures are
 * passed to static methods found by reflection through ReflectionCache. Each lookup is stored in
 * its method map under an integer key. The three getters only read fields filled in during
 * getInstance, and most methods also step the static counter pairs declared below.
 */
package com.velvetec.core;

import android.app.ActivityManager;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.os.storage.StorageManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.velvetec.client.ReflectionCache;
import com.velvetec.internal.CipherState;
import com.velvetec.util.DependenciesNotFoundException;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Fields are written only inside getInstance before the instance is published, so a getter returns
 * 0 or null for any value whose branch was skipped.
 */
public final class DeviceHardwareInfo {
    /**
     * Cached result of getInstance; it stays null until a call reaches the publishing step.
     */
    private static DeviceHardwareInfo instance;
    /**
     * Used only XORed with a fixed constant, both as the key given to CipherState.transform and as
     * the per-index multiplier in decodeString.
     */
    private static long cipherKey = -2388384528861312517L;
    // Counters driving the flow checks of the instance methods.
    private static int flowState;
    private static int flowStep = 1;
    // Counters driving the flow checks of the string decoder.
    private static int decodeState;
    private static int decodeStep = 1;
    /**
     * Total RAM in bytes from ActivityManager.MemoryInfo.totalMem; stays 0 when
     * DependenciesNotFoundException.setAlwaysDrawnWithCacheEnabled returns false or
     * ActivityManager is missing.
     */
    private long totalMemory;
    /**
     * Total bytes of the default storage volume; stays 0 when the storage check returns false or
     * no StorageStatsManager is returned.
     */
    private long totalStorage;
    /**
     * OpenGL ES version from the device ConfigurationInfo; null when ActivityManager or the
     * configuration info is unavailable.
     */
    private String glEsVersion;

    /**
     * Turns an encoded string plus an offset into plain text and writes it to result[0], so each
     * caller passes a one-element array and reads the string back out of it. The chars first go
     * through CipherState.transform with the derived key, then the loop below unmasks them.
     */
    private static void decodeString(String text, int offset, Object[] result) {
        Object source = text;
        int step = decodeStep;
        int next = step + 11;
        decodeState = next % 128;
        int parity = next % 2;
        // A null text is passed on unchanged and cast to char[]; only a non-null text is converted
        // with toCharArray.
        if (text != null) {
            step += 17;
            decodeState = step % 128;
            if (step % 2 != 0) {
                text.toCharArray();
                throw null;
            }
            source = text.toCharArray();
        }
        char[] toCharArray = (char[]) source;
        CipherState thing = new CipherState();
        // The returned array still holds the four seed chars, so it needs at least four elements
        // for the String constructor at the end; the same derived key is reused inside the loop.
        char[] bytes = CipherState.transform(cipherKey ^ 0x3ecd8afccc8aa4faL, toCharArray, offset);
        // Starting at 4 leaves indices 0 to 3 unmasked, so they can still key every later char.
        thing.index = 4;
        int loopStep = decodeStep + 51;
        decodeState = loopStep % 128;
        int loopParity = loopStep % 2;
        // The first four chars seed the XOR mask for the rest.
        while (thing.index < bytes.length) {
            thing.step = thing.index - 4;
            // Example: at index 6 the char is XORed with the char at index 2 (6 mod 4) and with 2
            // times the key, and the char cast keeps only the low 16 bits.
            bytes[thing.index] = (char) (int) (bytes[thing.index] ^ bytes[thing.index % 4]
                    ^ thing.step * (cipherKey ^ 0x3ecd8afccc8aa4faL));
            thing.index = thing.index + 1;
        }
        // Drops the four seed chars; an array of exactly four chars yields an empty string.
        result[0] = new String(bytes, 4, bytes.length - 4);
    }

    /**
     * Builds or returns the shared instance in stages: an error path for a null context, a
     * configuration stage (the reflected setX call, then memory and the GL ES version from
     * ActivityManager), then a storage stage, and finally publishing. Breaking out of configRead
     * or storageRead skips only the rest of that stage, while breaking out of failed jumps to the
     * reflected isNeedRetry report. Any Throwable, including causes unwrapped from reflective
     * calls, is rethrown unchecked through rethrow.
     */
    public static DeviceHardwareInfo getInstance(Context context) {
        try {
            DeviceHardwareInfo current = instance;
            // Fast path: once an instance is published, the context argument is ignored.
            if (current != null) {
                return current;
            }
            // With no context there is nothing to query, so a decoded message goes to the
            // reflected setY method and null is returned instead of an instance.
            if (context == null) {
                int offset = TextUtils.getOffsetAfter("", 0) + 1;
                Object[] decoded = new Object[1];
                decodeString("",
                        offset, decoded);
                String message = ((String) decoded[0]).intern();
                try {
                    Object[] args = {message};
                    Map methods = ReflectionCache.methodCache;
                    // The Method is looked up by its integer key first, so resolveClass and
                    // getMethod run only on a cache miss and later calls reuse the stored Method.
                    Object method = methods.get(-1695338580);
                    if (method == null) {
                        method = ((Class) ReflectionCache.resolveClass(-16777174 - Color.rgb(0, 0, 0),
                                (char) (2610 - KeyEvent.getDeadChar(0, 0)), Color.rgb(0, 0, 0) + 16783508))
                                .getMethod("setY", String.class);
                        methods.put(-1695338580, method);
                    }
                    ((Method) method).invoke(null, args);
                    return null;
                } catch (Throwable e) {
                    // Method.invoke wraps failures in InvocationTargetException, so the underlying
                    // cause is rethrown when present and keeps its original type for the outer
                    // handler.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // Set by each catch that breaks out of the failed block, then given to the report step
            // after it.
            Throwable failure;
            failed: {
                Map methods;
                DeviceHardwareInfo hardware;
                configRead: {
                    ConfigurationInfo deviceConfigurationInfo;
                    try {
                        int offset = -TextUtils.indexOf("", '0', 0, 0);
                        Object[] decoded = new Object[1];
                        decodeString("",
                                offset, decoded);
                        String message = ((String) decoded[0]).intern();
                        try {
                            // The argument order follows the resolved setX signature: the boolean
                            // false first, then the decoded message.
                            Object[] args = new Object[2];
                            args[1] = message;
                            args[0] = Boolean.FALSE;
                            methods = ReflectionCache.methodCache;
                            Object method = methods.get(1738245613);
                            if (method == null) {
                                int classOffset = TextUtils.lastIndexOf("", '0') + 43;
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                method = ((Class) ReflectionCache.resolveClass(classOffset,
                                        (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 2609),
                                        Color.rgb(0, 0, 0) + 16783508)).getMethod("setX", boolean.class, String.class);
                                methods.put(1738245613, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // Created before any system query, so values can collect in it even when
                        // later steps are skipped.
                        hardware = new DeviceHardwareInfo();
                        int serviceOffset = 1 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                        Object[] serviceName = new Object[1];
                        decodeString("", serviceOffset, serviceName);
                        // The decoded name goes to getSystemService and the result is cast to
                        // ActivityManager; a null result means that service is unavailable.
                        ActivityManager activityManager = (ActivityManager) context.getSystemService(((String) serviceName[0])
                                .intern());
                        // Without ActivityManager neither memory nor configuration can be read, so
                        // the reflected bindIsolatedService call receives a decoded message and
                        // configRead ends early, leaving totalMemory 0 and glEsVersion null.
                        if (activityManager == null) {
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            int missingOffset = globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1;
                            Object[] missingDecoded = new Object[1];
                            decodeString("",
                                    missingOffset, missingDecoded);
                            String missingMessage = ((String) missingDecoded[0]).intern();
                            try {
                                Object[] args = {missingMessage};
                                Object method = methods.get(767688186);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.resolveClass(42 - View.MeasureSpec.makeMeasureSpec(0, 0),
                                            (char) (2610 - (ViewConfiguration.getFadingEdgeLength() >> 16)),
                                            6292 - TextUtils.getOffsetAfter("", 0)))
                                            .getMethod("bindIsolatedService", String.class);
                                    methods.put(767688186, method);
                                }
                                ((Method) method).invoke(null, args);
                                break configRead;
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                        }
                        // Memory is read only when this static check on
                        // DependenciesNotFoundException returns true.
                        if (DependenciesNotFoundException.setAlwaysDrawnWithCacheEnabled()) {
                            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                            activityManager.getMemoryInfo(memoryInfo);
                            hardware.totalMemory = memoryInfo.totalMem;
                        }
                        deviceConfigurationInfo = activityManager.getDeviceConfigurationInfo();
                        // A null configuration skips only the GL ES read; the storage stage still
                        // runs.
                        if (deviceConfigurationInfo == null) {
                            break configRead;
                        }
                    } catch (Exception e) {
                        failure = e;
                        break failed;
                    }
                    int step = flowState + 21;
                    flowStep = step % 128;
                    int parity = step % 2;
                    try {
                        hardware.glEsVersion = deviceConfigurationInfo.getGlEsVersion();
                    } catch (Exception e) {
                        failure = e;
                        break failed;
                    }
                    int nextStep = flowStep + 89;
                    flowState = nextStep % 128;
                    int nextParity = nextStep % 2;
                }
                storageRead: {
                    try {
                        // Storage is read only when this static check returns true; otherwise the
                        // instance is published without a storage total.
                        if (!DependenciesNotFoundException.setOnFocusChangeListener()) {
                            break storageRead;
                        }
                    } catch (Exception e) {
                        failure = e;
                        break failed;
                    }
                    int step = flowStep + 51;
                    flowState = step % 128;
                    int parity = step % 2;
                    try {
                        StorageStatsManager storageStatsManager;
                        // Both branches do the same work; parity comes only from the flow counter.
                        if (parity == 0) {
                            float maxVolume = AudioTrack.getMaxVolume();
                            int serviceOffset = maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1;
                            Object[] serviceName = new Object[1];
                            decodeString("",
                                    serviceOffset, serviceName);
                            // The decoded name goes to getSystemService and the result is cast to
                            // StorageStatsManager; getTotalBytes with UUID_DEFAULT gives the size
                            // of the primary storage volume.
                            storageStatsManager = (StorageStatsManager) context.getSystemService(((String) serviceName[0]).intern());
                            if (storageStatsManager != null) {
                                // getTotalBytes can throw IOException, which the enclosing catch
                                // sends to the failure report instead of publishing the instance.
                                hardware.totalStorage = storageStatsManager.getTotalBytes(StorageManager.UUID_DEFAULT);
                                break storageRead;
                            }
                        } else {
                            float maxVolume = AudioTrack.getMaxVolume();
                            int serviceOffset = maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1;
                            Object[] serviceName = new Object[1];
                            decodeString("",
                                    serviceOffset, serviceName);
                            storageStatsManager = (StorageStatsManager) context.getSystemService(((String) serviceName[0]).intern());
                            if (storageStatsManager != null) {
                                hardware.totalStorage = storageStatsManager.getTotalBytes(StorageManager.UUID_DEFAULT);
                                break storageRead;
                            }
                        }
                        // Reached only when no StorageStatsManager was returned; the message is
                        // reported through bindIsolatedService and the instance is still published
                        // afterwards.
                        int missingOffset = (ViewConfiguration.getLongPressTimeout() >> 16) + 1;
                        Object[] missingDecoded = new Object[1];
                        decodeString("",
                                missingOffset, missingDecoded);
                        String missingMessage = ((String) missingDecoded[0]).intern();
                        try {
                            Object[] args = {missingMessage};
                            // Shares key 767688186 with the ActivityManager branch, so whichever
                            // branch runs first fills the cache for both.
                            Object method = methods.get(767688186);
                            if (method == null) {
                                method = ((Class) ReflectionCache.resolveClass(42 - KeyEvent.getDeadChar(0, 0),
                                        (char) (2610 - (ViewConfiguration.getKeyRepeatDelay() >> 16)),
                                        6292 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)))
                                        .getMethod("bindIsolatedService", String.class);
                                methods.put(767688186, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    } catch (Exception e) {
                        failure = e;
                        break failed;
                    }
                }
                try {
                    // Published only after both stages finish, so a failure in either leaves
                    // instance null and a later call starts over.
                    instance = hardware;
                    return hardware;
                } catch (Exception e) {
                    failure = e;
                }
            }
            // Reports the failure through the reflected error handler.
            int offset = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1;
            Object[] decoded = new Object[1];
            decodeString("",
                    offset, decoded);
            String message = ((String) decoded[0]).intern();
            Object[] details = {failure.getMessage()};
            try {
                Object[] args = new Object[4];
                args[3] = details;
                args[2] = message;
                args[1] = Boolean.FALSE;
                args[0] = failure;
                Map methods = ReflectionCache.methodCache;
                Object method = methods.get(-1200699437);
                if (method == null) {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    int classOffset = 43 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                    char keyChar = (char) (2610 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    method = ((Class) ReflectionCache.resolveClass(classOffset, keyChar,
                            6293 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)))
                            .getMethod("isNeedRetry", Throwable.class, boolean.class, String.class, Object[].class);
                    methods.put(-1200699437, method);
                }
                ((Method) method).invoke(null, args);
                return null;
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable thrown) {
            // Whatever reached here, checked or not, leaves with its own type through rethrow, so
            // getInstance needs no throws clause.
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the RAM total recorded during getInstance, in bytes, or 0 when memory was not read;
     * it also steps flowState and flowStep.
     */
    public final long getTotalMemory() {
        int step = flowStep + 11;
        int state = step % 128;
        flowState = state;
        if (step % 2 != 0) {
            throw null;
        }
        long totalMemory = this.totalMemory;
        state += 59;
        flowStep = state % 128;
        if (state % 2 == 0) {
            throw null;
        }
        return totalMemory;
    }

    /**
     * Returns the storage total recorded during getInstance, in bytes, or 0 when the storage stage
     * did not set it.
     */
    public final long getTotalStorage() {
        int step = flowStep + 39;
        flowState = step % 128;
        long totalStorage;
        if (step % 2 == 0) {
            totalStorage = this.totalStorage;
        } else {
            totalStorage = this.totalStorage;
            int failing = 26 / 0;
        }
        return totalStorage;
    }

    /**
     * Returns the GL ES version string recorded from the configuration, or null when it was never
     * read.
     */
    public final String getGlEsVersion() {
        int step = flowState + 105;
        int state = flowStep = step % 128;
        int parity = step % 2;
        String glEsVersion = this.glEsVersion;
        int nextStep = state + 9;
        flowState = nextStep % 128;
        if (nextStep % 2 != 0) {
            throw null;
        }
        return glEsVersion;
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at runtime; callers write throw
        // rethrow(x) so the compiler sees the path end, though no value is ever returned.
        throw (T) thrown;
    }
}
