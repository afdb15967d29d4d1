/*
 * Keeps sample buffers for the accelerometer, magnetic field, gyroscope and pressure sensors,
 * fills them from a settings object read by reflection, and feeds them from the platform
 * SensorManager. collectReadings stores buffers in the shared SparseArray, startSensing obtains
 * the manager, creates one listener and registers it for every stored type, and stopSensing
 * unregisters that listener. Calling them in that order is what makes samples flow, since
 * startSensing registers nothing for an empty map. Each sensor event is routed by its sensor type,
 * through subscriptionsOf, to the matching buffer. Failures and other messages go to static
 * methods resolved by reflection and cached in ReflectionCache.methodCache, with the message text
 * decoded from internal tables by decodeXor and decodeTable.
 */
package com.velvetec.util;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.client.ReflectionCache;
import com.velvetec.core.SensorSample;
import com.velvetec.core.SensorBuffer;
import com.velvetec.internal.IndexHolder;
import com.velvetec.internal.PositionHolder;
import com.velvetec.internal.RangeHolder;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Instances own the manager, the buffer map and the listener; the decode tables, flags and
 * counters are static, so every instance shares them.
 */
public final class SensorCollector {
    /**
     * Combined with a fixed mask and multiplied by the character index in decodeXor, so every
     * decoded character depends on its position as well as on the key passed in.
     */
    private static long xorKey = 5406106462019656640L;
    /**
     * stateA and stateB are advanced by the instance methods as (other + constant) % 128, so each
     * holds a value from 0 to 127; for example stateB = 100 gives stateA = (100 + 85) % 128 = 57
     * at the start of collectReadings.
     */
    private static int stateA;
    private static int stateB = 1;
    /**
     * stateC and stateD are the matching pair advanced inside decodeXor and decodeTable; the
     * counter steps never feed into any decoded value.
     */
    private static int stateC;
    private static int stateD = 1;
    /**
     * Source characters for decodeXor, read at offset + index for each output position; callers
     * pick the slice through the offset and length they pass.
     */
    private static char[] xorTable = {};
    /**
     * Chooses the byte-array path of decodeTable; it starts true and nothing in this class assigns
     * it, so decodeTable reads its byteInput argument first.
     */
    private static boolean useByteInput = true;
    /**
     * Masked lookup table for decodeTable; each call XORs every entry with a fixed mask into a
     * fresh array, so this array itself stays unchanged.
     */
    private static char[] substitutionTable = {};
    /**
     * XORed with the same mask as substitutionTable to give the amount subtracted from every
     * character that decodeTable looks up.
     */
    private static int tableKey = -1851250081;
    /**
     * Consulted by decodeTable only when useByteInput is false; it selects the char-array path
     * over the int-array path.
     */
    private static boolean useCharInput = true;
    /**
     * Set by startSensing from a system-service lookup. It is null before the first startSensing,
     * and while it is null stopSensing does nothing beyond its first message call.
     */
    private SensorManager sensorManager;
    /**
     * Buffers keyed by Android sensor type (1, 2, 4 and 6 as stored here). put on an existing key
     * replaces the old buffer, so a second collectReadings swaps in fresh buffers; the listener
     * looks a buffer up by type on every event, so samples reach whichever buffer is current.
     */
    private final SparseArray subscriptions = new SparseArray<>();
    /**
     * One listener serves every registered sensor; it stays null until startSensing calls
     * createListener after obtaining a sensor manager.
     */
    private SensorEventListener sensorListener = null;

    // Decodes a string from the XOR table into out[0].
    private static void decodeXor(char key, int length, int offset, Object[] out) {
        // The holder carries the loop position; both passes reset it to 0 before they use it.
        IndexHolder holder = new IndexHolder();
        // Intermediate values are kept as longs because the mixing in the first loop is done in
        // 64-bit arithmetic; they are narrowed to char only when the string is built.
        long[] decoded = new long[length];
        holder.index = 0;
        while (true) {
            int index = holder.index;
            // The mixing loop runs while index < length; once index reaches length, this branch
            // builds the string and returns. A length of 0 skips the mixing and yields an empty
            // string.
            if ((index < length ? 50 : 63) != 50) {
                char[] chars = new char[length];
                holder.index = 0;
                while (true) {
                    int position = holder.index;
                    if (position >= length) {
                        break;
                    }
                    // Narrowing the long to char keeps only its low 16 bits, so the high bits
                    // produced by the 64-bit XOR never reach the string.
                    chars[position] = (char) (int) decoded[position];
                    position++;
                    holder.index = position;
                }
                out[0] = new String(chars);
                return;
            }
            int current = stateD;
            int next = current + 23;
            stateC = next % 128;
            int parity = next % 2;
            // Only the table term is cast to char before the remaining XORs. The product index *
            // (mask ^ xorKey) and the key are then XORed in as longs, so at index 0 the position
            // term is 0 and only the table character and the key contribute.
            decoded[index] = (char) (int) (xorTable[offset + index] ^ 0x817c86ebdd2ec05dL) ^ index * (0x817c86ebdd2ec05dL ^ xorKey) ^ key;
            index++;
            holder.index = index;
            int after = current + 83;
            stateC = after % 128;
            int afterParity = after % 2;
        }
    }

    // Decodes a string through the substitution table into out[0].
    private static void decodeTable(String charInput, int[] intInput, int offset, String byteInput, Object[] out) throws UnsupportedEncodingException {
        // source starts as the charInput String and becomes its char array below; when charInput
        // is null it stays null, and the cast to char[] still succeeds.
        Object source = charInput;
        int next = stateD + 15;
        stateC = next % 128;
        int parity = next % 2;
        // ISO-8859-1 maps each char from 0 to 255 to one byte, so bytes.length equals the string
        // length. Java bytes are signed, so chars 128 to 255 come out negative. A null byteInput
        // leaves bytes null.
        byte[] bytes = (byte[]) (byteInput != null ? byteInput.getBytes("ISO-8859-1") : byteInput);
        if (charInput != null) {
            int step = stateC + 123;
            stateD = step % 128;
            int stepParity = step % 2;
            source = charInput.toCharArray();
        }
        char[] chars = (char[]) source;
        RangeHolder holder = new RangeHolder();
        char[] table = substitutionTable;
        // Runs when the table is non-null: the mask is XORed into a new array on each call, and
        // table then points at that copy.
        if ((table != null ? 18 : 36) != 36) {
            int length = table.length;
            char[] unmasked = new char[length];
            for (int i = 0; (i < length ? 39 : 15) != 15; i++) {
                int step = stateC + 51;
                stateD = step % 128;
                int stepParity = step % 2;
                unmasked[i] = (char) (int) (table[i] ^ 0xddba221d91a82b46L);
            }
            table = unmasked;
        }
        // The subtracted amount is the low 32 bits of tableKey XOR mask. It is computed once per
        // call and applied to every output character.
        int shift = (int) (tableKey ^ 0xddba221d91a82b46L);
        // The paths are tried in order: bytes, then chars, then ints. Each path writes out[0] and
        // returns, so one call uses only one of the three inputs.
        if ((useByteInput ? 1 : 0) != 0) {
            int step = stateC + 57;
            stateD = step % 128;
            int stepParity = step % 2;
            // The output gets one character per input byte.
            char[] result = new char[holder.length = bytes.length];
            holder.index = 0;
            while (true) {
                int index = holder.index;
                int length = holder.length;
                if (index >= length) {
                    break;
                }
                int inner = stateD + 35;
                stateC = inner % 128;
                int innerParity = inner % 2;
                // Decrementing the local copy on each pass and reading bytes[length - index] walks
                // the input backwards. For a 3-byte input, result[0] comes from bytes[2] and
                // result[2] from bytes[0]; holder.length itself is unchanged.
                length--;
                // The signed byte plus offset picks the table slot. With an offset of 127, byte
                // -127 selects slot 0 and byte 127 selects slot 254.
                result[index] = (char) (table[bytes[length - index] + offset] - shift);
                index++;
                holder.index = index;
            }
            out[0] = new String(result);
            return;
        }
        if (useCharInput) {
            int step = stateD + 75;
            stateC = step % 128;
            int stepParity = step % 2;
            char[] result = new char[holder.length = chars.length];
            holder.index = 0;
            while (true) {
                int index = holder.index;
                int length = holder.length;
                // Stops once index reaches the char array length, as the byte path does.
                if ((index < length ? 3 : 62) == 62) {
                    break;
                }
                length--;
                // Unlike the byte path, the offset is subtracted here; characters are again read
                // from the end of the input toward the start.
                result[index] = (char) (table[chars[length - index] - offset] - shift);
                index++;
                holder.index = index;
            }
            out[0] = new String(result);
            return;
        }
        // Used when both flags are false: the same reversed walk and subtraction over the int
        // array.
        char[] result = new char[holder.length = intInput.length];
        holder.index = 0;
        while (true) {
            int index = holder.index;
            int length = holder.length;
            if (index >= length) {
                break;
            }
            length--;
            result[index] = (char) (table[intInput[length - index] - offset] - shift);
            index++;
            holder.index = index;
        }
        out[0] = new String(result);
    }

    /**
     * Returns a new ArrayList of the buffer objects held in the map, in ascending sensor-type
     * order because SparseArray keeps its keys sorted. Changing the list does not touch the map,
     * but the buffers are the same instances the listener fills.
     */
    public final List<SensorBuffer> getSubscriptionList() {
        ArrayList<SensorBuffer> list = new ArrayList<>();
        int next = stateA + 59;
        stateB = next % 128;
        int parity = next % 2;
        int zero = 0;
        // valueAt walks positions 0 to size - 1; an empty map gives an empty list.
        for (int i = 0; (i < subscriptions.size() ? 98 : 53) == 98; i++) {
            list.add((SensorBuffer) subscriptions.valueAt(i));
        }
        int after = stateA + 47;
        stateB = after % 128;
        if ((after % 2 != 0 ? 1 : zero) != 1) {
            throw null;
        }
        return list;
    }

    /**
     * Sends a message through a reflected call, then unregisters the shared listener when a
     * manager exists. An Exception from reading the manager or unregistering is reported rather
     * than thrown.
     */
    public final void stopSensing() {
        try {
            // Shifting the double-tap timeout right by 16 gives 0 for any timeout under 65536 ms.
            // That makes the offset 127, so signed bytes from -127 to 127 map to table slots 0 to
            // 254.
            int traceOffset = 127 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
            Object[] traceOut = new Object[1];
            decodeTable(null, null, traceOffset,
                    "",
                    traceOut);
            // intern returns the canonical pooled instance of the decoded text.
            String traceMessage = ((String) traceOut[0]).intern();
            try {
                Object[] traceArgs = {traceMessage};
                // Resolved methods are cached in the shared ReflectionCache.methodCache under a
                // fixed integer key, so the class lookup and getMethod run only while the key is
                // absent. startSensing stores and reads the same key.
                Map cache = ReflectionCache.methodCache;
                Object method = cache.get(767688186);
                if (method == null) {
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    // With a positive zoom timeout, the first argument is 43 - 1 = 42.
                    // TextUtils.lastIndexOf on an empty string returns -1, giving char 2610.
                    // getCapsMode with no requested modes returns 0, leaving 6292.
                    method = ((Class) ReflectionCache.resolveClass(43 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                            (char) (TextUtils.lastIndexOf("", '0') + 2611), 6292 - TextUtils.getCapsMode("", 0, 0)))
                            .getMethod("bindIsolatedService", String.class);
                    cache.put(767688186, method);
                }
                ((Method) method).invoke(null, traceArgs);
            } catch (Throwable e) {
                // Method.invoke wraps whatever the target throws in an InvocationTargetException.
                // Rethrowing getCause lets the original exception propagate, and the outer catch
                // then passes it on unchanged.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // break unregistered skips the reporting block and falls through to the final counter
            // step; break failed runs the reporting block with the captured Exception.
            unregistered: {
                Exception failure;
                failed: {
                    SensorManager manager;
                    try {
                        manager = sensorManager;
                        // A null manager means startSensing never obtained one, so there is
                        // nothing to unregister.
                        if ((manager != null ? 0 : 1) == 1) {
                            break unregistered;
                        }
                    } catch (Exception e) {
                        failure = e;
                        break failed;
                    }
                    int step = stateB + 5;
                    stateA = step % 128;
                    int stepParity = step % 2;
                    try {
                        // The single-argument unregisterListener removes this listener from every
                        // sensor it was registered for, which covers each type startSensing
                        // registered. Neither field is cleared afterwards, so a later startSensing
                        // overwrites both.
                        manager.unregisterListener(this.sensorListener);
                        break unregistered;
                    } catch (Exception e) {
                        failure = e;
                    }
                }
                // getPackedPositionGroup(0L) is 0, so the message offset is 127.
                int failureOffset = 127 - ExpandableListView.getPackedPositionGroup(0L);
                Object[] failureOut = new Object[1];
                decodeTable(null, null, failureOffset,
                        "",
                        failureOut);
                String failureMessage = ((String) failureOut[0]).intern();
                Object[] failureArgs = new Object[0];
                try {
                    // The report arguments are the exception, false, a message and an empty array
                    // of format arguments, in the order of the four-parameter signature looked up
                    // below.
                    Object[] reportArgs = new Object[4];
                    reportArgs[3] = failureArgs;
                    reportArgs[2] = failureMessage;
                    reportArgs[1] = Boolean.FALSE;
                    reportArgs[0] = failure;
                    Map cache = ReflectionCache.methodCache;
                    // This is the same cache key used by every other failure report in this class
                    // and in the listener, so all report sites share one resolved Method.
                    Object method = cache.get(-1200699437);
                    if (method == null) {
                        int classId = 42 - (KeyEvent.getMaxKeyCode() >> 16);
                        char classKey = (char) (ExpandableListView.getPackedPositionGroup(0L) + 2610);
                        float complexToFloat = TypedValue.complexToFloat(0);
                        method = ((Class) ReflectionCache.resolveClass(classId, classKey, 6292 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)))
                                .getMethod("isNeedRetry", Throwable.class, boolean.class, String.class, Object[].class);
                        cache.put(-1200699437, method);
                    }
                    ((Method) method).invoke(null, reportArgs);
                    // Returning after the report skips the trailing counter step.
                    return;
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            int after = stateA + 11;
            stateB = after % 128;
            int afterParity = after % 2;
        } catch (Throwable thrown) {
            // sneakyThrow lets checked Throwables leave a method that declares none, without
            // wrapping them.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * For the accelerometer (type 1), gyroscope (4) and magnetic field (2), reads four values from
     * sensorInfo by reflection: a float, a period, a maximum period and a boolean. For pressure
     * (6), reads a period, a maximum period, a boolean and two thresholds. Buffers are stored in
     * the order 1, 4, 6, 2. Any Exception aborts the remaining sensors: if a gyroscope read
     * throws, the accelerometer buffer already stored stays, and the other three are never stored.
     */
    public final void collectReadings(Object sensorInfo) {
        try {
            int next = stateB + 85;
            stateA = next % 128;
            int parity = next % 2;
            int zero;
            try {
                zero = 0;
                // Color.blue(0) and MeasureSpec.getSize(0) are both 0, so 13 characters are
                // decoded with key 0. The offset is the sign of the zoom timeout minus 1, which is
                // 0 for a positive timeout.
                char accelerometerKey = (char) Color.blue(0);
                int accelerometerLength = 13 - View.MeasureSpec.getSize(0);
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                int accelerometerOffset = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1;
                Object[] accelerometerOut = new Object[1];
                decodeXor(accelerometerKey, accelerometerLength, accelerometerOffset, accelerometerOut);
                String accelerometerName = ((String) accelerometerOut[0]).intern();
                float accelerometerValue;
                // cache is bound in this first reflective block and reused by every later lookup
                // in this method, so this block must complete first.
                Map cache;
                try {
                    cache = ReflectionCache.methodCache;
                    Object method = cache.get(2107539583);
                    if (method == null) {
                        int classId = 55 - Gravity.getAbsoluteGravity(0, 0);
                        float length = PointF.length(0.0F, 0.0F);
                        method = ((Class) ReflectionCache.resolveClass(classId, (char) (36281 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)),
                                867 - (ViewConfiguration.getKeyRepeatDelay() >> 16)))
                                .getMethod("setOutlineAmbientShadowColor", null);
                        cache.put(2107539583, method);
                    }
                    // Unboxing throws a NullPointerException if the method returns null, and a
                    // different return type throws ClassCastException. Both are Exceptions whose
                    // getCause is null, so they reach the failure report below.
                    accelerometerValue = (Float) ((Method) method).invoke(sensorInfo, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                long accelerometerPeriod;
                try {
                    Object method = cache.get(2083309975);
                    if (method == null) {
                        method = ((Class) ReflectionCache.resolveClass(54 - TextUtils.indexOf("", '0', 0, 0),
                                (char) (36281 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)),
                                (ViewConfiguration.getLongPressTimeout() >> 16) + 867))
                                .getMethod("IncompatibleTargetSDKVersionException", null);
                        cache.put(2083309975, method);
                    }
                    // The period arrives as an Integer and is widened to long for storage; it must
                    // be above zero for storeReading to keep the buffer.
                    accelerometerPeriod = ((Integer) ((Method) method).invoke(sensorInfo, null)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int accelerometerMaxPeriod;
                try {
                    Object method = cache.get(834553540);
                    if (method == null) {
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        method = ((Class) ReflectionCache.resolveClass(56
                                - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                (char) (36281 - TextUtils.indexOf("", "")), 866 - TextUtils.lastIndexOf("", '0', 0, 0)))
                                .getMethod("CollectRootDataWorker", null);
                        cache.put(834553540, method);
                    }
                    // The maximum period stays an int; storeReading drops the buffer when it is 0
                    // or less.
                    accelerometerMaxPeriod = (Integer) ((Method) method).invoke(sensorInfo, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                boolean accelerometerWakeUp;
                try {
                    Object method = cache.get(-239384146);
                    if (method == null) {
                        method = ((Class) ReflectionCache.resolveClass(KeyEvent.getDeadChar(0, 0) + 55,
                                (char) (36281 - (ViewConfiguration.getLongPressTimeout() >> 16)),
                                867 - View.resolveSize(0, 0))).getMethod("setBackgroundResource", null);
                        cache.put(-239384146, method);
                    }
                    // This boolean gates storage: storeReading keeps the accelerometer buffer only
                    // when it is true.
                    accelerometerWakeUp = (Boolean) ((Method) method).invoke(sensorInfo, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Sensor type 1: accelerometer
                storeReading(1, accelerometerName, accelerometerValue, accelerometerPeriod, accelerometerMaxPeriod, accelerometerWakeUp);
                // Process.myTid() >> 22 is 0 for thread ids below 4194304, giving an offset of
                // 127.
                int gyroscopeOffset = 127 - (android.os.Process.myTid() >> 22);
                Object[] gyroscopeOut = new Object[1];
                decodeTable(null, null, gyroscopeOffset, "", gyroscopeOut);
                String gyroscopeName = ((String) gyroscopeOut[0]).intern();
                float gyroscopeValue;
                try {
                    // Each reflective getter has its own cache key, so after the first call each
                    // accessor is found in the cache instead of being looked up again.
                    Object method = cache.get(546467);
                    if (method == null) {
                        int classId = KeyEvent.normalizeMetaState(0) + 55;
                        char classKey = (char) ((android.os.Process.myPid() >> 22) + 36281);
                        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                        method = ((Class) ReflectionCache.resolveClass(classId, classKey,
                                (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 866))
                                .getMethod("getStackTrace", null);
                        cache.put(546467, method);
                    }
                    gyroscopeValue = (Float) ((Method) method).invoke(sensorInfo, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                long gyroscopePeriod;
                try {
                    Object method = cache.get(-458806235);
                    if (method == null) {
                        // Color.rgb(0, 0, 0) is opaque black, -16777216, so the char argument is
                        // 16813497 - 16777216 = 36281, the same value the other getters here pass.
                        method = ((Class) ReflectionCache.resolveClass((ViewConfiguration.getScrollDefaultDelay() >> 16) + 55,
                                (char) (Color.rgb(0, 0, 0) + 16813497),
                                (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 867))
                                .getMethod("addSuppressed", null);
                        cache.put(-458806235, method);
                    }
                    gyroscopePeriod = ((Integer) ((Method) method).invoke(sensorInfo, null)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int gyroscopeMaxPeriod;
                try {
                    Object method = cache.get(887424567);
                    if (method == null) {
                        method = ((Class) ReflectionCache.resolveClass(55 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                (char) (36281 - TextUtils.getOffsetBefore("", 0)), View.getDefaultSize(0, 0) + 867))
                                .getMethod("setClipBounds", null);
                        cache.put(887424567, method);
                    }
                    gyroscopeMaxPeriod = (Integer) ((Method) method).invoke(sensorInfo, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                boolean gyroscopeWakeUp;
                try {
                    Object method = cache.get(1482473418);
                    if (method == null) {
                        method = ((Class) ReflectionCache.resolveClass(55 - View.resolveSizeAndState(0, 0, 0),
                                (char) (View.resolveSizeAndState(0, 0, 0) + 36281),
                                TextUtils.indexOf("", "", 0, 0) + 867)).getMethod("onLogUpdated", null);
                        cache.put(1482473418, method);
                    }
                    gyroscopeWakeUp = (Boolean) ((Method) method).invoke(sensorInfo, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Sensor type 4: gyroscope
                storeReading(4, gyroscopeName, gyroscopeValue, gyroscopePeriod, gyroscopeMaxPeriod, gyroscopeWakeUp);
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                char pressureKey = (char) (-1 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
                int pressureLength = Gravity.getAbsoluteGravity(0, 0) + 9;
                int pressureOffset = 13 - View.resolveSizeAndState(0, 0, 0);
                Object[] pressureOut = new Object[1];
                decodeXor(pressureKey, pressureLength, pressureOffset, pressureOut);
                String pressureName = ((String) pressureOut[0]).intern();
                // Pressure has no initial float value read; only the period, the maximum period
                // and the boolean, followed by two thresholds.
                long pressurePeriod;
                try {
                    Object method = cache.get(1510980796);
                    if (method == null) {
                        method = ((Class) ReflectionCache.resolveClass((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 55,
                                (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 36281),
                                TextUtils.indexOf("", "") + 867)).getMethod("GeofencingClient", null);
                        cache.put(1510980796, method);
                    }
                    pressurePeriod = ((Integer) ((Method) method).invoke(sensorInfo, null)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int pressureMaxPeriod;
                try {
                    Object method = cache.get(-1567730005);
                    if (method == null) {
                        method = ((Class) ReflectionCache.resolveClass(55 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                                (char) (36281 - View.resolveSizeAndState(0, 0, 0)),
                                867 - TextUtils.getCapsMode("", 0, 0))).getMethod("getView", null);
                        cache.put(-1567730005, method);
                    }
                    pressureMaxPeriod = (Integer) ((Method) method).invoke(sensorInfo, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                boolean pressureWakeUp;
                try {
                    Object method = cache.get(-909644253);
                    if (method == null) {
                        int classId = TextUtils.indexOf("", "", 0) + 55;
                        float maxVolume = AudioTrack.getMaxVolume();
                        method = ((Class) ReflectionCache.resolveClass(classId, (char) (36282 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                                867 - (ViewConfiguration.getScrollBarFadeDuration() >> 16))).getMethod("onRebind", null);
                        cache.put(-909644253, method);
                    }
                    pressureWakeUp = (Boolean) ((Method) method).invoke(sensorInfo, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The pressure buffer is built from a transform and a change filter supplied by
                // SensorBuffer; the two floats read next become the filter's arguments, in the
                // order they are read.
                SensorBuffer.ValueTransformer altitudeTransform = SensorBuffer.altitudeTransform();
                float firstThreshold;
                try {
                    Object method = cache.get(-2115766563);
                    if (method == null) {
                        method = ((Class) ReflectionCache.resolveClass(View.MeasureSpec.makeMeasureSpec(0, 0) + 55,
                                (char) (36281 - (ViewConfiguration.getScrollDefaultDelay() >> 16)),
                                AndroidCharacter.getMirror('0') + 819)).getMethod("setFocusableInTouchMode", null);
                        cache.put(-2115766563, method);
                    }
                    firstThreshold = (Float) ((Method) method).invoke(sensorInfo, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                float secondThreshold;
                try {
                    Object method = cache.get(1129118024);
                    if (method == null) {
                        method = ((Class) ReflectionCache.resolveClass(55 - View.resolveSizeAndState(0, 0, 0),
                                (char) (TextUtils.indexOf("", '0', 0, 0) + 36282),
                                (KeyEvent.getMaxKeyCode() >> 16) + 867)).getMethod("getWorkInfosLiveData", null);
                        cache.put(1129118024, method);
                    }
                    secondThreshold = (Float) ((Method) method).invoke(sensorInfo, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // storeAltReading applies the same boolean, maximum-period and period checks as
                // storeReading before storing type 6.
                storeAltReading(pressureName, pressurePeriod, pressureMaxPeriod, pressureWakeUp, altitudeTransform,
                        SensorBuffer.thresholdFilter(firstThreshold, secondThreshold));
                int magneticOffset = (ViewConfiguration.getPressedStateDuration() >> 16) + 127;
                Object[] magneticOut = new Object[1];
                decodeTable(null, null, magneticOffset, "", magneticOut);
                String magneticName = ((String) magneticOut[0]).intern();
                float magneticValue;
                try {
                    Object method = cache.get(904565222);
                    if (method == null) {
                        int classId = 55 - Color.argb(0, 0, 0, 0);
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        method = ((Class) ReflectionCache.resolveClass(classId,
                                (char) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 36281),
                                867 - Color.argb(0, 0, 0, 0))).getMethod("setOnCapturedPointerListener", null);
                        cache.put(904565222, method);
                    }
                    magneticValue = (Float) ((Method) method).invoke(sensorInfo, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                long magneticPeriod;
                try {
                    Object method = cache.get(1965474877);
                    if (method == null) {
                        int classId = 55 - TextUtils.indexOf("", "");
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        method = ((Class) ReflectionCache.resolveClass(classId,
                                (char) (36281 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)),
                                867 - TextUtils.getTrimmedLength(""))).getMethod("getExternalMediaDirs", null);
                        cache.put(1965474877, method);
                    }
                    magneticPeriod = ((Integer) ((Method) method).invoke(sensorInfo, null)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int magneticMaxPeriod;
                try {
                    Object method = cache.get(616191940);
                    if (method == null) {
                        int classId = 55 - View.combineMeasuredStates(0, 0);
                        char classKey = (char) (Drawable.resolveOpacity(0, 0) + 36281);
                        float complexToFloat = TypedValue.complexToFloat(0);
                        method = ((Class) ReflectionCache.resolveClass(classId, classKey, (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 867))
                                .getMethod("setTextDirection", null);
                        cache.put(616191940, method);
                    }
                    magneticMaxPeriod = (Integer) ((Method) method).invoke(sensorInfo, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                boolean magneticWakeUp;
                try {
                    Object method = cache.get(-1148096952);
                    if (method == null) {
                        int classId = 54 - TextUtils.lastIndexOf("", '0');
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        method = ((Class) ReflectionCache.resolveClass(classId,
                                (char) (36282
                                - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)),
                                867 - Color.green(0))).getMethod("setPointerIcon", null);
                        cache.put(-1148096952, method);
                    }
                    magneticWakeUp = (Boolean) ((Method) method).invoke(sensorInfo, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Sensor type 2: magnetic field
                storeReading(2, magneticName, magneticValue, magneticPeriod, magneticMaxPeriod, magneticWakeUp);
            } catch (Exception e) {
                // Only Exceptions land here; Errors and other Throwables rethrown from the
                // reflective blocks skip this report and leave through the outer catch.
                // normalizeMetaState(0) is 0, so the length is 33, and the offset is 22 once the
                // device uptime is positive.
                char failureKey = (char) KeyEvent.keyCodeFromString("");
                int failureLength = 33 - KeyEvent.normalizeMetaState(0);
                long uptimeMillis = SystemClock.uptimeMillis();
                int failureOffset = 23 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                Object[] failureOut = new Object[1];
                decodeXor(failureKey, failureLength, failureOffset, failureOut);
                String failureMessage = ((String) failureOut[0]).intern();
                Object[] failureArgs = new Object[0];
                try {
                    Object[] reportArgs = new Object[4];
                    reportArgs[3] = failureArgs;
                    reportArgs[2] = failureMessage;
                    reportArgs[1] = Boolean.FALSE;
                    reportArgs[0] = e;
                    Map cache = ReflectionCache.methodCache;
                    Object method = cache.get(-1200699437);
                    if (method == null) {
                        method = ((Class) ReflectionCache.resolveClass(41 - ImageFormat.getBitsPerPixel(0),
                                (char) (KeyEvent.normalizeMetaState(0) + 2610), 6292 - View.getDefaultSize(0, 0)))
                                .getMethod("isNeedRetry", Throwable.class, boolean.class, String.class, Object[].class);
                        cache.put(-1200699437, method);
                    }
                    ((Method) method).invoke(null, reportArgs);
                    // Returning after the report skips the final counter step.
                    return;
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
            }
            int after = stateB + 97;
            stateA = after % 128;
            if ((after % 2 == 0 ? 1 : zero) != 1) {
                throw null;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Obtains the sensor manager, creates the shared listener and registers it for each stored
     * buffer's sensor type, marking buffers it cannot serve with a state code. Call it after
     * collectReadings, because with an empty map nothing is registered.
     */
    public final void startSensing() {
        try {
            int next = stateB + 99;
            stateA = next % 128;
            int parity = next % 2;
            Exception failure;
            failed: {
                try {
                    // lastIndexOf on an empty string is -1, so the key is 0; the tap timeout
                    // shifted right by 16 is 0 below 65536 ms, so 28 characters are decoded.
                    char traceKey = (char) (TextUtils.lastIndexOf("", '0') + 1);
                    int traceLength = (ViewConfiguration.getTapTimeout() >> 16) + 28;
                    int traceOffset = (KeyEvent.getMaxKeyCode() >> 16) + 55;
                    Object[] traceOut = new Object[1];
                    decodeXor(traceKey, traceLength, traceOffset, traceOut);
                    String traceMessage = ((String) traceOut[0]).intern();
                    Map cache;
                    try {
                        Object[] traceArgs = {traceMessage};
                        // cache is first bound here and the warning path below reuses it, so this
                        // call must finish before the manager check.
                        cache = ReflectionCache.methodCache;
                        Object method = cache.get(767688186);
                        if (method == null) {
                            method = ((Class) ReflectionCache.resolveClass(41 - TextUtils.indexOf("", '0', 0),
                                    (char) (MotionEvent.axisFromString("") + 2611),
                                    6292 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)))
                                    .getMethod("bindIsolatedService", String.class);
                            cache.put(767688186, method);
                        }
                        ((Method) method).invoke(null, traceArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    // For a positive global-action timeout, the key is 1 - 1 = 0.
                    char serviceKey = (char) (1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
                    int serviceLength = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 6;
                    int serviceOffset = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 83;
                    Object[] serviceOut = new Object[1];
                    decodeXor(serviceKey, serviceLength, serviceOffset, serviceOut);
                    // The service lookup result is stored in sensorManager before the null check,
                    // so a null result also replaces any manager obtained earlier.
                    if (((sensorManager = (SensorManager) ClientDeviceConfigListenerNotFoundException.getSystemService(((String) serviceOut[0])
                            .intern())) == null ? 0 : 1) == 0) {
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        char warningKey = (char) (28579
                                - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1));
                        int warningLength = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 33;
                        int warningOffset = TextUtils.indexOf("", "") + 89;
                        Object[] warningOut = new Object[1];
                        decodeXor(warningKey, warningLength, warningOffset, warningOut);
                        String warningMessage = ((String) warningOut[0]).intern();
                        int index;
                        try {
                            Object[] warningArgs = {warningMessage};
                            // The warning is passed as the only String argument to a separately
                            // cached method.
                            Object method = cache.get(-1695338580);
                            if (method == null) {
                                float length = PointF.length(0.0F, 0.0F);
                                method = ((Class) ReflectionCache.resolveClass(42 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                                        (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 2610),
                                        View.resolveSize(0, 0) + 6292)).getMethod("setY", String.class);
                                cache.put(-1695338580, method);
                            }
                            ((Method) method).invoke(null, warningArgs);
                            index = 0;
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // Without a sensor manager every subscription is marked with status 204.
                        for (; (index < subscriptions.size() ? 52 : 10) == 52; index++) {
                            ((SensorBuffer) subscriptions.valueAt(index)).state = 204;
                        }
                        return;
                    }
                    // The listener is created only once a manager exists and before any
                    // registration, so the loop below registers a freshly created listener.
                    createListener();
                } catch (Exception e) {
                    failure = e;
                    break failed;
                }
                int step = stateA + 49;
                stateB = step % 128;
                int stepParity = step % 2;
                int index;
                try {
                    index = 0;
                } catch (Exception e) {
                    failure = e;
                    break failed;
                }
                while (true) {
                    try {
                        // Normal exit: once every buffer has been visited, the method returns
                        // without a failure report.
                        if ((index < subscriptions.size() ? 77 : 94) != 77) {
                            return;
                        }
                    } catch (Exception e) {
                        failure = e;
                        break;
                    }
                    int loopStep = stateA + 93;
                    stateB = loopStep % 128;
                    int loopParity = loopStep % 2;
                    try {
                        SensorBuffer subscription = (SensorBuffer) subscriptions.valueAt(index);
                        try {
                            // getDefaultSensor returns null when the device has no sensor of that
                            // type; that buffer is then marked 203 and left unregistered.
                            Sensor defaultSensor = sensorManager.getDefaultSensor(subscription.type);
                            if ((defaultSensor == null ? 57 : 55) != 57) {
                                // The third argument is the sampling period in microseconds: a
                                // stored period of 50 gives 1000000 / 50 = 20000 µs, one event
                                // requested every 20 ms. Both store methods keep only periods
                                // above zero, so buffers added by this class never divide by zero
                                // here.
                                sensorManager.registerListener(this.sensorListener, defaultSensor, (int) (1000000L / subscription.period));
                            } else {
                                subscription.state = 203;
                            }
                        } catch (Exception e) {
                            // A failure for one sensor is reported with the buffer's name as the
                            // format argument, the buffer is marked 204, and the loop moves on to
                            // the next buffer.
                            int errorOffset = 127 - View.combineMeasuredStates(0, 0);
                            Object[] errorOut = new Object[1];
                            decodeTable(null, null, errorOffset,
                                    "",
                                    errorOut);
                            String errorMessage = ((String) errorOut[0]).intern();
                            Object[] errorArgs = {subscription.name};
                            try {
                                Object[] reportArgs = new Object[4];
                                reportArgs[3] = errorArgs;
                                reportArgs[2] = errorMessage;
                                reportArgs[1] = Boolean.FALSE;
                                reportArgs[0] = e;
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(-1200699437);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.resolveClass(42 - Color.argb(0, 0, 0, 0),
                                            (char) (2610 - View.combineMeasuredStates(0, 0)),
                                            TextUtils.indexOf("", '0') + 6293))
                                            .getMethod("isNeedRetry", Throwable.class, boolean.class, String.class,
                                            Object[].class);
                                    cache.put(-1200699437, method);
                                }
                                ((Method) method).invoke(null, reportArgs);
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            subscription.state = 204;
                        }
                        // index advances inside the try, so an Exception thrown by the per-sensor
                        // report itself ends the loop and goes to the method-level report instead.
                        index++;
                    } catch (Exception e) {
                        failure = e;
                        break;
                    }
                }
            }
            // Color.rgb(0, 0, 0) is -16777216, so the key is 0. The length is 38 for any thread
            // time above -1, and the offset is 122 once the process has used CPU time, or 121 at
            // zero.
            char failureKey = (char) (-16777216 - Color.rgb(0, 0, 0));
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            int failureLength = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 37;
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            int failureOffset = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 121;
            Object[] failureOut = new Object[1];
            decodeXor(failureKey, failureLength, failureOffset, failureOut);
            String failureMessage = ((String) failureOut[0]).intern();
            Object[] failureArgs = new Object[0];
            try {
                Object[] reportArgs = new Object[4];
                reportArgs[3] = failureArgs;
                reportArgs[2] = failureMessage;
                reportArgs[1] = Boolean.FALSE;
                reportArgs[0] = failure;
                Map cache = ReflectionCache.methodCache;
                Object method = cache.get(-1200699437);
                if (method == null) {
                    int classId = 41 - TextUtils.lastIndexOf("", '0', 0);
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    method = ((Class) ReflectionCache.resolveClass(classId,
                            (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 2611),
                            TextUtils.getOffsetAfter("", 0) + 6292))
                            .getMethod("isNeedRetry", Throwable.class, boolean.class, String.class, Object[].class);
                    cache.put(-1200699437, method);
                }
                ((Method) method).invoke(null, reportArgs);
                // Returning after the report skips nothing further; the method has no later step.
                return;
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Stores a buffer for the given type only when the boolean is true, maxSamplingPeriod is
     * positive and samplingPeriod is positive; otherwise the map is left as it was, including any
     * buffer stored earlier for that type. For example, period 20 with maximum 0 stores nothing.
     */
    private void storeReading(int type, String name, float value, long samplingPeriod, int maxSamplingPeriod, boolean wakeUp) {
        stored: {
            if ((wakeUp ? 41 : 82) != 82) {
                int next = stateA + 87;
                stateB = next % 128;
                if (next % 2 == 0) {
                    int trap = 87 / 0;
                    if (maxSamplingPeriod <= 0) {
                        break stored;
                    }
                } else if ((maxSamplingPeriod > 0 ? 82 : 18) != 82) {
                    break stored;
                }
                if (samplingPeriod > 0L) {
                    // put replaces any existing buffer for the same type.
                    subscriptions.put(type, new SensorBuffer(type, name, value, samplingPeriod, maxSamplingPeriod));
                    int step = stateB + 113;
                    stateA = step % 128;
                    int stepParity = step % 2;
                }
            }
        }
        int after = stateB + 65;
        stateA = after % 128;
        if ((after % 2 != 0 ? 30 : 3) != 3) {
            throw null;
        }
    }

    /**
     * Builds the shared listener. It keeps the collector in owner and reaches the buffer map
     * through subscriptionsOf on each event.
     */
    private void createListener() {
        SensorCollector owner = this;
        // Assigning a new instance only replaces the field; registration happens in startSensing.
        sensorListener = new SensorEventListener() {
            private static int listenerStateA;
            private static int listenerStateB = 1;
            private static int listenerStateC;
            private static int listenerStateD = 1;
            // Masked source table for decode, unmasked into a fresh copy on each call.
            private static char[] maskedTable = {};

            // Decodes an obfuscated string into out[0].
            private static void decode(String input, boolean reverse, int[] params, Object[] out) throws UnsupportedEncodingException {
                // input is converted to ISO-8859-1 bytes, one per character, which act as
                // per-position flags below; a null input leaves bytes null and skips that step.
                Object source = input;
                int current = listenerStateD;
                int next = current + 43;
                listenerStateC = next % 128;
                converted: {
                    if ((next % 2 != 0 ? 1 : 0) != 1) {
                        if (input == null) {
                            break converted;
                        }
                    } else {
                        int trap = 49 / 0;
                        if (input == null) {
                            break converted;
                        }
                    }
                    int step = current + 3;
                    listenerStateC = step % 128;
                    if (step % 2 != 0) {
                        source = input.getBytes("ISO-8859-1");
                        int stepTrap = 4 / 0;
                    } else {
                        source = input.getBytes("ISO-8859-1");
                    }
                }
                byte[] bytes = (byte[]) source;
                PositionHolder holder = new PositionHolder();
                // params must hold at least four entries: the start and length of the table slice,
                // a shift subtracted at the end, and a rotation count.
                int start = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                // As in decodeTable, the table is unmasked into a new array, leaving maskedTable
                // unchanged.
                char[] table = maskedTable;
                if (table != null) {
                    int tableLength = table.length;
                    char[] unmasked = new char[tableLength];
                    int i = 0;
                    while ((i < tableLength ? 1 : 0) != 0) {
                        int step = listenerStateC + 99;
                        listenerStateD = step % 128;
                        if (step % 2 == 0) {
                            unmasked[i] = (char) (int) (table[i] ^ 0x8734b9e8ea6ecd67L);
                            i %= 0;
                            continue;
                        }
                        unmasked[i] = (char) (int) (table[i] ^ 0x8734b9e8ea6ecd67L);
                        i++;
                    }
                    table = unmasked;
                }
                char[] chars = new char[length];
                // Copies length characters starting at start; the slice must lie within the table.
                System.arraycopy(table, start, chars, 0, length);
                // Each output character is twice the table character minus the previous output,
                // plus 1 where the flag byte is 1. For table chars 5 and 7 with flags 1 and 0:
                // first = 10 + 1 - 0 = 11, second = 14 - 11 = 3.
                if (bytes != null) {
                    char[] decoded = new char[length];
                    holder.position = 0;
                    char previous = '\0';
                    while (true) {
                        int position = holder.position;
                        if (position >= length) {
                            break;
                        }
                        int step = listenerStateC + 69;
                        listenerStateD = step % 128;
                        if (step % 2 == 0 ? bytes[position] == 1 : bytes[position] == 1) {
                            decoded[position] = (char) (chars[position] * 2 + 1 - previous);
                        } else {
                            decoded[position] = (char) (chars[position] * 2 - previous);
                        }
                        previous = decoded[position];
                        position++;
                        holder.position = position;
                    }
                    chars = decoded;
                }
                // A positive rotation moves the first rotation characters to the end; on the
                // even-counter path, ABCDE with rotation 2 becomes CDEAB.
                if (rotation > 0) {
                    int step = listenerStateD + 17;
                    listenerStateC = step % 128;
                    if (step % 2 != 0) {
                        char[] copy = new char[length];
                        System.arraycopy(chars, 1, copy, 1, length);
                        System.arraycopy(copy, 1, chars, length + rotation, rotation);
                        System.arraycopy(copy, rotation, chars, 1, length * rotation);
                    } else {
                        char[] copy = new char[length];
                        System.arraycopy(chars, 0, copy, 0, length);
                        int split = length - rotation;
                        System.arraycopy(copy, 0, chars, split, rotation);
                        System.arraycopy(copy, rotation, chars, 0, split);
                    }
                }
                // When reverse is true the characters are reversed, after rotation and before the
                // shift.
                if ((reverse ? 27 : 93) == 27) {
                    char[] reversed = new char[length];
                    holder.position = 0;
                    while (true) {
                        int position = holder.position;
                        if (position >= length) {
                            break;
                        }
                        reversed[position] = chars[length - position - 1];
                        position++;
                        holder.position = position;
                    }
                    chars = reversed;
                }
                // Subtracts params[2] from every character when it is positive; a shift of 0 or
                // less leaves the characters unchanged.
                if ((shift > 0 ? 47 : 17) != 17) {
                    holder.position = 0;
                    int step = listenerStateD + 93;
                    listenerStateC = step % 128;
                    int stepParity = step % 2;
                    while (true) {
                        int position = holder.position;
                        if (position >= length) {
                            break;
                        }
                        chars[position] -= params[2];
                        position++;
                        holder.position = position;
                    }
                }
                out[0] = new String(chars);
            }

            @Override
            public final void onSensorChanged(SensorEvent event) {
                // Events with a null event, sensor or values array are ignored. Otherwise the
                // buffer for the event's sensor type is looked up in the live map and a
                // SensorSample built from the event is appended; types without a buffer are
                // skipped.
                try {
                    int one = 1;
                    if ((event != null ? 1 : 0) != 0) {
                        int next = listenerStateA + 69;
                        listenerStateB = next % 128;
                        if (next % 2 == 0) {
                            Sensor sensor = event.sensor;
                            throw null;
                        }
                        if ((event.sensor != null ? 1 : 0) != 0 && event.values != null) {
                            try {
                                SensorBuffer subscription = (SensorBuffer) SensorCollector.subscriptionsOf(owner)
                                        .get(event.sensor.getType());
                                if (subscription != null) {
                                    subscription.add(new SensorSample(event));
                                }
                            } catch (Exception e) {
                                // A failure while storing is reported with the sensor name as the
                                // format argument when the name is non-null, and otherwise with
                                // the sensor type; in both cases that event's sample is not
                                // stored.
                                if (event.sensor.getName() != null) {
                                    int[] params = {};
                                    Object[] out = new Object[1];
                                    decode("",
                                            true, params, out);
                                    String message = ((String) out[0]).intern();
                                    Object[] messageArgs = {event.sensor.getName()};
                                    try {
                                        Object[] reportArgs = new Object[4];
                                        reportArgs[3] = messageArgs;
                                        reportArgs[2] = message;
                                        reportArgs[1] = Boolean.FALSE;
                                        reportArgs[0] = e;
                                        Map cache = ReflectionCache.methodCache;
                                        Object method = cache.get(-1200699437);
                                        if (method == null) {
                                            int classId = 42 - KeyEvent.keyCodeFromString("");
                                            float complexToFloat = TypedValue.complexToFloat(0);
                                            method = ((Class) ReflectionCache.resolveClass(classId,
                                                    (char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)
                                                    + 2610), 6292 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)))
                                                    .getMethod("isNeedRetry", Throwable.class, boolean.class,
                                                    String.class, Object[].class);
                                            cache.put(-1200699437, method);
                                        }
                                        ((Method) method).invoke(null, reportArgs);
                                    } catch (Throwable thrown) {
                                        Throwable cause = thrown.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw thrown;
                                    }
                                    int step = listenerStateB + 27;
                                    listenerStateA = step % 128;
                                    if ((step % 2 != 0 ? 0 : one) == 0) {
                                        throw null;
                                    }
                                    return;
                                }
                                int[] params = {};
                                Object[] out = new Object[1];
                                decode("",
                                        false, params, out);
                                String message = ((String) out[0]).intern();
                                // getType is boxed to Integer for the format-argument array.
                                Object[] messageArgs = {event.sensor.getType()};
                                try {
                                    Object[] reportArgs = new Object[4];
                                    reportArgs[3] = messageArgs;
                                    reportArgs[2] = message;
                                    reportArgs[1] = Boolean.FALSE;
                                    reportArgs[0] = e;
                                    Map cache = ReflectionCache.methodCache;
                                    Object method = cache.get(-1200699437);
                                    if (method == null) {
                                        int classId = 42 - Color.argb(0, 0, 0, 0);
                                        float minVolume = AudioTrack.getMinVolume();
                                        method = ((Class) ReflectionCache.resolveClass(classId,
                                                (char) (2610 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)),
                                                6292 - ExpandableListView.getPackedPositionType(0L)))
                                                .getMethod("isNeedRetry", Throwable.class, boolean.class, String.class,
                                                Object[].class);
                                        cache.put(-1200699437, method);
                                    }
                                    ((Method) method).invoke(null, reportArgs);
                                    return;
                                } catch (Throwable thrown) {
                                    Throwable cause = thrown.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw thrown;
                                }
                            }
                            int step = listenerStateA + 25;
                            listenerStateB = step % 128;
                            if ((step % 2 == 0 ? 0 : one) == 0) {
                                throw null;
                            }
                            return;
                        }
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            @Override
            public final void onAccuracyChanged(Sensor sensor, int accuracy) {
                // Accuracy changes are not recorded; only the listener's counter advances.
                int next = listenerStateA + 3;
                listenerStateB = next % 128;
                if ((next % 2 == 0 ? 0 : 1) != 1) {
                    throw null;
                }
            }

            // The same rethrow helper as the collector's, declared again for the listener's own
            // calls.
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        };
        int next = stateB + 75;
        stateA = next % 128;
        int parity = next % 2;
    }

    /**
     * Runs the same three checks as storeReading for the pressure buffer, which takes the
     * transform and the change filter instead of an initial value; when any check fails the map is
     * left unchanged.
     */
    private void storeAltReading(String name, long samplingPeriod, int maxSamplingPeriod, boolean wakeUp, SensorBuffer.ValueTransformer altitudeTransform, SensorBuffer.ChangeFilter createThresholdComparator) {
        if (wakeUp && (maxSamplingPeriod > 0 ? 0 : 1) == 0) {
            int next = stateB + 11;
            stateA = next % 128;
            // Both outcomes of the counter test check samplingPeriod > 0, so the counter does not
            // affect the result.
            if ((next % 2 != 0 ? 64 : 60) != 64 ? samplingPeriod > 0L : samplingPeriod > 0L) {
                // Sensor type 6: pressure
                subscriptions.put(6, new SensorBuffer(6, name, samplingPeriod, maxSamplingPeriod, altitudeTransform, createThresholdComparator));
            }
        }
        int after = stateB + 97;
        stateA = after % 128;
        int afterParity = after % 2;
    }

    /**
     * Returns the collector's own map, not a copy, so the listener always sees buffers put there
     * after it was created.
     */
    static SparseArray subscriptionsOf(SensorCollector collector) {
        int next = stateA + 95;
        stateB = next % 128;
        int branch = next % 2 == 0 ? 69 : 54;
        SparseArray subscriptions = collector.subscriptions;
        if (branch == 69) {
            throw null;
        }
        return subscriptions;
    }

    /**
     * T is inferred as RuntimeException at the call sites, so the compiler accepts rethrowing any
     * Throwable without a throws clause; writing throw sneakyThrow(...) tells the compiler the
     * call does not return normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
