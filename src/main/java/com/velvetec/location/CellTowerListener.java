/*
 * Keeps a short-lived table of GSM cells the device has seen, keyed by cell ID and filled from
 * telephony callbacks. The constructor registers the listener for cell-location and
 * signal-strength events. onCellLocationChanged adds a LocationSample for each new cell with its
 * LAC and the operator's MCC and MNC, and onSignalStrengthsChanged writes a signal figure into the
 * entry for the current cell. One ReentrantLock guards the map and the expiry setting, and each
 * callback first drops entries older than expiryMillis. Error reports go through static methods
 * resolved by reflection and cached in ReflectionCache.cache, with message text produced at run
 * time by decryptString.
 */
package com.velvetec.location;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.client.PermissionNotGrantedException;
import com.velvetec.client.ReflectionCache;
import com.velvetec.internal.DecoderState;
import com.velvetec.util.ClientDeviceConfigListenerNotFoundException;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class CellTowerListener extends PhoneStateListener {
    /**
     * Guards cells and expiryMillis; both callbacks and the public methods take it, and
     * evictExpired relies on its caller already holding it.
     */
    private Lock lock = new ReentrantLock();
    /**
     * Raw map from boxed Integer cell ID to LocationSample; puts and lookups both box getCid(), so
     * an int key and an Integer key reach the same entry.
     */
    private Map cells = new HashMap();
    /**
     * Age limit in milliseconds, 300000 being five minutes, compared against each sample's
     * timestamp by evictExpired.
     */
    private long expiryMillis = 300000L;

    private static int sequenceA;
    private static int sequenceB = 1;
    private static int sequenceC = 0;
    private static int sequenceD = 1;
    /**
     * keyLow, keyMid and keyHigh are read only by decryptString, where each is XORed with the same
     * long constant before being folded into every output char.
     */
    private static char keyLow = '\ucfc8';
    private static int keyMid = 288320631;
    private static long keyHigh = 661640433705734088L;

    // Decodes an obfuscated string constant into out[0].
    private static void decryptString(char key, String keyData, String seedData, int seed, String block, Object[] out) {
        // Builds a keystream from a four-char seed array and a four-char key array and XORs it
        // with block, one char per position.
        char[] cipher;
        char[] seedChars;
        char[] keyChars;
        if (block != null) {
            sequenceD = (sequenceC + 51) % 128;
            cipher = block.toCharArray();
        } else {
            cipher = null;
        }
        if (seedData != null) {
            seedChars = seedData.toCharArray();
        } else {
            seedChars = null;
        }
        if (keyData != null) {
            keyChars = keyData.toCharArray();
        } else {
            keyChars = null;
        }
        // helper.position is the loop index and helper.lastKey mirrors the latest keystream char;
        // a fresh DecoderState is made on each call.
        DecoderState helper = new DecoderState();
        // seedData and keyData must each hold at least four chars, because indexes run from 0 to
        // 3, and block must be non-null, since its length sizes the output.
        char[] seed0 = new char[seedChars.length];
        char[] keys = new char[keyChars.length];
        System.arraycopy(seedChars, 0, seed0, 0, seedChars.length);
        System.arraycopy(keyChars, 0, keys, 0, keyChars.length);
        // The key char is XORed into the first seed char and the seed int, narrowed to a char, is
        // added to the third key char, so the same block decodes differently for different key and
        // seed arguments.
        seed0[0] = (char) (seed0[0] ^ key);
        keys[2] = (char) (keys[2] + (char) seed);
        char[] output = new char[cipher.length];
        helper.position = 0;

        int counter = sequenceD + 79;
        while (true) {
            sequenceC = counter % 128;
            int chunkStart = helper.position;
            if (chunkStart >= output.length) {
                // Stops once every position is filled and hands the result back through the
                // caller's one-slot array.
                out[0] = new String(output);
                return;
            }
            int chunkA = (chunkStart + 2) % 4;
            int chunkB = (chunkStart + 3) % 4;
            char keyChar = keys[chunkA];
            // With seed0[0] = 1 and keys[2] = 5 at position 0, mixed = (32718 + 5) % 65535 =
            // 32723. The largest possible value, 65535 * 32718 + 65535 = 2,144,239,665, is still
            // under Integer.MAX_VALUE, so the int arithmetic cannot overflow.
            char mixed = (char) ((seed0[chunkStart % 4] * 32718 + keyChar) % '\uffff');
            helper.lastKey = mixed;
            // The quotient becomes the carry in keys[(i+3)%4] and the remainder then replaces
            // seed0 at that slot, so each char depends on all earlier ones. The carry must read
            // seed0[chunkB] before the next statement overwrites it; swapping them would change
            // the stream.
            keys[chunkB] = (char) ((seed0[chunkB] * 32718 + keyChar) / '\uffff');
            seed0[chunkB] = mixed;
            // The cipher char is XORed with the keystream char and the three static key terms, so
            // running the same stream over the result gives back the input.
            output[chunkStart] = (char) (int) (cipher[chunkStart] ^ mixed ^ (keyHigh ^ 0x92e9e780c10cfc8L)
                    ^ (int) (keyMid ^ 0x92e9e780c10cfc8L) ^ (char) (int) (keyLow ^ 0x92e9e780c10cfc8L));
            helper.position = chunkStart + 1;
            counter = sequenceD + 25;
        }
    }

    /**
     * The caller must hold lock. Removing through the iterator lets the map shrink mid-walk
     * without ConcurrentModificationException. With timestamp 1,000,000 and expiryMillis 300,000
     * the entry goes once the clock passes 1,300,000; at exactly 1,300,000 it stays.
     */
    private void evictExpired() {
        Iterator iterator = this.cells.entrySet().iterator();
        sequenceB = (sequenceA + 125) % 128;
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (((LocationSample) entry.getValue()).getTimestamp() + this.expiryMillis < System.currentTimeMillis()) {
                iterator.remove();
            }
            sequenceB = (sequenceA + 3) % 128;
        }
    }

    /**
     * Clears the map, looks up the telephony service by a name decoded at run time through
     * ClientDeviceConfigListenerNotFoundException.getSystemService, and subscribes to it; the map
     * gets no entries until the first callback.
     */
    public CellTowerListener() throws PermissionNotGrantedException {
        try {
            this.cells.clear();
            char key = (char) (12258 - KeyEvent.normalizeMetaState(0));
            int seed = -836370203 + (ViewConfiguration.getMinimumFlingVelocity() >> 16);
            Object[] out = new Object[1];
            decryptString(key, "\0\0\0\0", "", seed, "", out);
            TelephonyManager telephonyManager = (TelephonyManager) ClientDeviceConfigListenerNotFoundException.getSystemService(((String) out[0]).intern());
            try {
                // 272 is 16 + 256, the PhoneStateListener cell-location and signal-strength flags.
                if (telephonyManager != null) {
                    // Cell location and signal strength events.
                    telephonyManager.listen(this, 272);
                    return;
                }
                // Without a telephony service, a decoded message goes to a one-String static
                // method resolved by reflection, and the constructor returns without registering.
                char messageKey = (char) (41420 - TextUtils.getOffsetBefore("", 0));
                int messageSeed = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 808159739;
                Object[] messageOut = new Object[1];
                decryptString(messageKey, "\0\0\0\0", "", messageSeed, "", messageOut);
                String message = ((String) messageOut[0]).intern();
                try {
                    Object[] args = {message};
                    Map cache = ReflectionCache.cache;
                    // Resolved Method objects are cached under fixed int keys, so the class and
                    // method lookup runs only on first use; onCellLocationChanged reuses this same
                    // key for its message.
                    Object method = cache.get(-1695338580);
                    if (method == null) {
                        method = ((Class) ReflectionCache.resolveClass((ViewConfiguration.getTouchSlop() >> 8) + 42,
                                (char) (2610 - ExpandableListView.getPackedPositionGroup(0L)),
                                6292 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)))
                                .getMethod("", String.class);
                        cache.put(-1695338580, method);
                    }
                    ((Method) method).invoke(null, args);
                    return;
                } catch (Throwable th) {
                    // Method.invoke wraps the target's exception in InvocationTargetException;
                    // rethrowing its cause surfaces the target's own exception, and the outer
                    // handler passes it on unchecked.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            } catch (SecurityException e) {
                // listen can throw SecurityException when the app lacks the needed permission;
                // that case calls a no-argument static method that is resolved and cached the same
                // way.
                try {
                    Map cache = ReflectionCache.cache;
                    Object method = cache.get(1864290584);
                    if (method == null) {
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        method = ((Class) ReflectionCache.resolveClass((packedPositionForChild < 0L ? -1
                                : packedPositionForChild == 0L ? 0 : 1) + 53,
                                (char) (ExpandableListView.getPackedPositionChild(0L) + 31215),
                                6821 - (ViewConfiguration.getWindowTouchSlop() >> 8))).getMethod("", (Class[]) null);
                        cache.put(1864290584, method);
                    }
                    ((Method) method).invoke(null, (Object[]) null);
                    return;
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow lets checked Throwables leave a constructor whose only declared checked
            // exception is PermissionNotGrantedException.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Runs on each signal-strength callback. It reads the current cell from the service rather
     * than from the callback, and it ignores non-GSM locations and cells not yet recorded.
     */
    @Override
    public final void onSignalStrengthsChanged(SignalStrength signalStrength) {
        try {
            try {
                this.lock.lock();
                evictExpired();
                char key = (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 12258);
                int seed = -836370204 - TextUtils.lastIndexOf("", '0');
                Object[] out = new Object[1];
                decryptString(key, "\0\0\0\0", "", seed, "", out);
                TelephonyManager telephonyManager = (TelephonyManager) ClientDeviceConfigListenerNotFoundException.getSystemService(((String) out[0]).intern());
                if (telephonyManager == null) {
                    return;
                }
                CellLocation cellLocation = telephonyManager.getCellLocation();
                if (!(cellLocation instanceof GsmCellLocation)) {
                    return;
                }
                sequenceB = (sequenceA + 81) % 128;
                GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
                // Only a cell already added by onCellLocationChanged is updated. GSM ASU converts
                // to dBm as 2 * asu - 113, so an ASU of 20 stores -73; getCells hands out these
                // same objects, so the change also shows in lists taken earlier.
                if (!this.cells.containsKey(Integer.valueOf(gsmCellLocation.getCid()))) {
                    return;
                }
                ((LocationSample) this.cells.get(gsmCellLocation.getCid())).setBestError((signalStrength.getGsmSignalStrength() * 2) - 113);
                sequenceA = (sequenceB + 55) % 128;
            } catch (Exception e) {
                // Any Exception in the update goes to a static three-argument method along with a
                // decoded message and its own message as a format argument; it is not rethrown
                // unless that report itself fails.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                char key = (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1);
                int seed = KeyEvent.getDeadChar(0, 0) + 779583642;
                Object[] out = new Object[1];
                decryptString(key, "\0\0\0\0", "", seed, "", out);
                String message = ((String) out[0]).intern();
                Object[] formatArgs = {e.getMessage()};
                try {
                    Object[] args = {e, message, formatArgs};
                    Map cache = ReflectionCache.cache;
                    Object method = cache.get(-79310196);
                    if (method == null) {
                        method = ((Class) ReflectionCache.resolveClass(42
                                - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 2611),
                                6292 - View.combineMeasuredStates(0, 0)))
                                .getMethod("", Throwable.class, String.class, Object[].class);
                        cache.put(-79310196, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            } finally {
                // Unlock runs on every exit, including the early returns.
                this.lock.unlock();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Takes effect at the next callback, because eviction runs only inside the two callbacks;
     * lowering the value does not drop entries at once, and no range check is applied.
     */
    public final void setExpiryMillis(long j) {
        sequenceB = (sequenceA + 121) % 128;
        try {
            this.lock.lock();
            this.expiryMillis = j;
        } finally {
            this.lock.unlock();
        }
        int counter = sequenceA + 21;
        sequenceB = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
    }

    /**
     * Returns a new list on each call, filled under the lock, so callers can iterate without
     * holding it. The elements are the map's own LocationSample objects, not copies, and their
     * order follows HashMap iteration, which is unspecified.
     */
    public final List<LocationSample> getCells() {
        List<LocationSample> arrayList = new ArrayList<>();
        try {
            this.lock.lock();
            Iterator it = this.cells.entrySet().iterator();
            while (it.hasNext()) {
                arrayList.add((LocationSample) ((Map.Entry) it.next()).getValue());
            }
        } finally {
            this.lock.unlock();
        }
        sequenceA = (sequenceB + 109) % 128;
        sequenceA = (sequenceB + 93) % 128;
        return arrayList;
    }

    /**
     * Adds an entry the first time a GSM cell ID is seen. A repeat sighting returns early, so the
     * timestamp keeps the first sighting and the entry expires expiryMillis after it, even while
     * the device stays on that cell.
     */
    @Override
    public final void onCellLocationChanged(CellLocation cellLocation) {
        try {
            try {
                this.lock.lock();
                evictExpired();
                if (!(cellLocation instanceof GsmCellLocation)) {
                    // Non-GSM locations, such as CDMA, report a decoded message through the same
                    // cached one-String method the constructor uses and add nothing.
                    char key = (char) (35121 - Color.red(0));
                    int seed = TextUtils.lastIndexOf("", '0') + 855510646;
                    Object[] out = new Object[1];
                    decryptString(key, "\0\0\0\0", "", seed, "", out);
                    String message = ((String) out[0]).intern();
                    try {
                        Object[] args = {message};
                        Map cache = ReflectionCache.cache;
                        Object method = cache.get(-1695338580);
                        if (method == null) {
                            int classId = (ViewConfiguration.getScrollBarSize() >> 8) + 42;
                            char classKey = (char) (KeyEvent.normalizeMetaState(0) + 2610);
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            method = ((Class) ReflectionCache.resolveClass(classId, classKey,
                                    (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 6291))
                                    .getMethod("", String.class);
                            cache.put(-1695338580, method);
                        }
                        ((Method) method).invoke(null, args);
                        return;
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                }
                GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
                if (this.cells.containsKey(gsmCellLocation.getCid())) {
                    return;
                }
                char key = (char) (ExpandableListView.getPackedPositionGroup(0L) + 12258);
                int seed = (ViewConfiguration.getKeyRepeatDelay() >> 16) - 836370203;
                Object[] out = new Object[1];
                decryptString(key, "\0\0\0\0", "", seed, "", out);
                TelephonyManager telephonyManager = (TelephonyManager) ClientDeviceConfigListenerNotFoundException.getSystemService(((String) out[0]).intern());
                // Integer.MAX_VALUE marks an MCC or MNC that could not be read: no telephony
                // service, an operator string shorter than three chars, or a parse failure.
                int mcc = Integer.MAX_VALUE;
                int mnc = Integer.MAX_VALUE;
                if (telephonyManager != null) {
                    int counter = sequenceA + 119;
                    sequenceB = counter % 128;
                    if (counter % 2 == 0) {
                        telephonyManager.getNetworkOperator();
                        throw null;
                    }
                    String networkOperator = telephonyManager.getNetworkOperator();
                    // getNetworkOperator gives the MCC followed by the MNC, so "310260" splits
                    // into 310 and 260, and "23415" into 234 and 15. An operator of exactly three
                    // chars leaves an empty MNC part, which fails to parse.
                    if (networkOperator != null && networkOperator.length() >= 3) {
                        sequenceB = (sequenceA + 109) % 128;
                        String substring = networkOperator.substring(0, 3);
                        String substring2 = networkOperator.substring(3);
                        try {
                            mcc = Integer.parseInt(substring);
                        } catch (Exception e) {
                            // A bad MCC is reported with the exception, a decoded message, and the
                            // bad text after it passes through a cached one-String static method.
                            // mcc keeps its default and the MNC is still parsed.
                            char messageKey = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                            int messageSeed = View.MeasureSpec.getSize(0);
                            Object[] messageOut = new Object[1];
                            decryptString(messageKey, "\0\0\0\0", "", messageSeed, "", messageOut);
                            String message = ((String) messageOut[0]).intern();
                            Object[] formatArgs = new Object[1];
                            Object formatted;
                            try {
                                Object[] args = {substring};
                                Object method = ReflectionCache.cache.get(-439503812);
                                if (method == null) {
                                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    method = ((Class) ReflectionCache.resolveClass(42 - (packedPositionForGroup
                                            < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                            (char) (2610 - TextUtils.indexOf("", "")),
                                            6292 - View.MeasureSpec.makeMeasureSpec(0, 0)))
                                            .getMethod("", String.class);
                                    ReflectionCache.cache.put(-439503812, method);
                                }
                                formatted = ((Method) method).invoke(null, args);
                            } catch (Throwable th) {
                                Throwable cause = th.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw th;
                            }
                            formatArgs[0] = formatted;
                            try {
                                Object[] args = {e, message, formatArgs};
                                Map cache = ReflectionCache.cache;
                                Object method = cache.get(-79310196);
                                if (method == null) {
                                    float length = PointF.length(0.0F, 0.0F);
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    method = ((Class) ReflectionCache.resolveClass((length > 0.0F ? 1
                                            : length == 0.0F ? 0 : -1) + 42,
                                            (char) (2611
                                            - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                                            6292 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)))
                                            .getMethod("", Throwable.class, String.class, Object[].class);
                                    cache.put(-79310196, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable th) {
                                Throwable cause = th.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw th;
                            }
                        }
                        try {
                            mnc = Integer.parseInt(substring2);
                        } catch (Exception e) {
                            // Same reporting path for the MNC part; after a failure here the cell
                            // is still stored, with mnc left at Integer.MAX_VALUE.
                            char messageKey = (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 40566);
                            int messageSeed = TextUtils.indexOf("", "", 0);
                            Object[] messageOut = new Object[1];
                            decryptString(messageKey, "\0\0\0\0", "", messageSeed, "", messageOut);
                            String message = ((String) messageOut[0]).intern();
                            Object[] formatArgs = new Object[1];
                            Object formatted;
                            try {
                                Object[] args = {substring2};
                                Object method = ReflectionCache.cache.get(-439503812);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.resolveClass(42 - View.getDefaultSize(0, 0),
                                            (char) (2609 - ExpandableListView.getPackedPositionChild(0L)),
                                            TextUtils.lastIndexOf("", '0', 0, 0) + 6293))
                                            .getMethod("", String.class);
                                    ReflectionCache.cache.put(-439503812, method);
                                }
                                formatted = ((Method) method).invoke(null, args);
                            } catch (Throwable th) {
                                Throwable cause = th.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw th;
                            }
                            formatArgs[0] = formatted;
                            try {
                                Object[] args = {e, message, formatArgs};
                                Map cache = ReflectionCache.cache;
                                Object method = cache.get(-79310196);
                                if (method == null) {
                                    int classId = View.resolveSizeAndState(0, 0, 0) + 42;
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    method = ((Class) ReflectionCache.resolveClass(classId,
                                            (char) (2611
                                            - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                                            6292 - (ViewConfiguration.getTouchSlop() >> 8)))
                                            .getMethod("", Throwable.class, String.class, Object[].class);
                                    cache.put(-79310196, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable th) {
                                Throwable cause = th.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw th;
                            }
                        }
                    }
                }
                // Stamped with the current wall-clock time, which evictExpired later compares
                // against expiryMillis.
                LocationSample cellTower = new LocationSample(gsmCellLocation.getCid(), gsmCellLocation.getLac(), mcc, mnc,
                        System.currentTimeMillis());
                this.cells.put(gsmCellLocation.getCid(), cellTower);
            } finally {
                this.lock.unlock();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads the emptiness under the lock, but the answer can change as soon as it returns, since
     * callbacks may add or evict entries.
     */
    public final boolean isEmpty() {
        boolean isEmpty;
        try {
            this.lock.lock();
            isEmpty = this.cells.isEmpty();
        } finally {
            this.lock.unlock();
        }
        sequenceA = (sequenceB + 63) % 128;
        int counter = sequenceB + 47;
        sequenceA = counter % 128;
        if (counter % 2 != 0) {
            int i = 98 / 0;
        }
        return isEmpty;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...) so the
        // compiler treats the path as ending.
        throw (T) thrown;
    }
}
