/*
 * Receives legacy GPS status and NMEA callbacks from the platform and hands them to a
 * SatelliteTracker subclass built in the constructor, which refreshes a GpsStatus snapshot and
 * fills a satellite map keyed by PRN. onGpsStatusChanged looks up a LocationManager by a decoded
 * service name, then sends first-fix events to configure and satellite-status events to
 * onStatusUpdate, ignoring every other event. Both tracker methods first pass a decoded name and
 * their arguments to a static method resolved by reflection and cached in
 * ReflectionCache.methodCache, and only then update tracker state. The SatelliteStatusSource
 * accessors delegate straight to the tracker.
 */
package com.velvetec.location;

import android.graphics.Color;
import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.client.ReflectionCache;
import com.velvetec.internal.openFileOutput;
import com.velvetec.internal.setSubtitleTextAppearance;
import com.velvetec.util.ClientDeviceConfigListenerNotFoundException;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;

public final class DependenciesNotFoundException implements GpsStatus.Listener, GpsStatus.NmeaListener, SatelliteStatusSource {
    /**
     * XORed with a fixed constant, this gives the key that decodeString passes to the decoder and
     * also mixes into every character after the prefix.
     */
    private static long cipherKey = -5903771729062384742L;
    /**
     * These four counters are stepped modulo 128 on calls, and callCounter and callState pick
     * between branches in the interface methods; none of them feeds into the data returned.
     */
    private static int callCounter;
    private static int callState = 1;
    private static int decodeCounter;
    private static int decodeState = 1;
    /**
     * Assigned only in the constructor, so every listener and accessor call below reaches the same
     * tracker instance and its shared state.
     */
    private SatelliteTracker tracker;

    public DependenciesNotFoundException() {
        // The fields this subclass writes (gpsStatus, started, fixReceived, timeoutMillis, mode,
        // satellites) belong to SatelliteTracker, so the accessors see the results of these
        // overrides.
        tracker = new SatelliteTracker() {
            private static long decodeKey = 1504432133629996292L;
            private static int callCounter;
            private static int callState = 1;
            private static int decodeState;
            private static int decodeCounter = 1;
            private static char[] encodedChars = {};

            // Decodes a string from encodedChars into result[0]
            private static void decodeChars(char key, int length, int offset, Object[] result) {
                // output.setX is the loop index for both passes; it is reset to zero before each
                // one.
                openFileOutput output = new openFileOutput();
                long[] values = new long[length];
                output.setX = 0;
                int i2 = decodeCounter + 83;
                decodeState = i2 % 128;
                int i3 = i2 % 2;
                while (true) {
                    int index = output.setX;
                    if ((index < length ? 1 : 0) != 1) {
                        // The second pass only narrows each computed value to a char and collects
                        // them into the result string.
                        char[] chars = new char[length];
                        output.setX = 0;
                        while (true) {
                            int position = output.setX;
                            if (position >= length) {
                                break;
                            }
                            int i4 = decodeCounter + 37;
                            decodeState = i4 % 128;
                            if ((i4 % 2 != 0 ? 1 : 0) != 1) {
                                chars[position] = (char) (int) values[position];
                                position++;
                            } else {
                                chars[position] = (char) (int) values[position];
                                position >>>= 1;
                            }
                            output.setX = position;
                        }
                        result[0] = new String(chars);
                        return;
                    }
                    // Each value depends on its index, the caller's key and decodeKey, so the same
                    // encoded char decodes differently at different positions; offset picks which
                    // slice of encodedChars a caller reads.
                    values[index] = (char) (int) (encodedChars[offset + index] ^ 0x817c86ebdd2ec05dL)
                            ^ index * (0x817c86ebdd2ec05dL ^ decodeKey) ^ key;
                    index++;
                    output.setX = index;
                }
            }

            @Override
            final void configure(LocationManager manager, int event, int timeToFirstFix) {
                try {
                    int l1 = callCounter;
                    int i2 = l1 + 109;
                    callState = i2 % 128;
                    int i3 = i2 % 2;
                    if ((manager != null ? 1 : 0) == 1) {
                        l1 += 21;
                        callState = l1 % 128;
                        if (l1 % 2 == 0) {
                            this.gpsStatus = manager.getGpsStatus(this.gpsStatus);
                            throw null;
                        }
                        // The previous snapshot is passed in so getGpsStatus can refill that
                        // object rather than build a new one.
                        this.gpsStatus = manager.getGpsStatus(this.gpsStatus);
                        int i4 = callState + 75;
                        callCounter = i4 % 128;
                        int i5 = i4 % 2;
                    }
                    char key = (char) (ExpandableListView.getPackedPositionChild(0L) + 49122);
                    int length = 27 - MotionEvent.axisFromString("");
                    int offset = View.MeasureSpec.makeMeasureSpec(0, 0);
                    Object[] result = new Object[1];
                    decodeChars(key, length, offset, result);
                    // Interning makes repeated calls share one String instance for the decoded
                    // name.
                    String name = ((String) result[0]).intern();
                    Object[] args = {manager, this.gpsStatus};
                    // Reports the status through a reflectively resolved, cached method
                    try {
                        // The order matters: the name goes first and the argument array second,
                        // matching the (String, Object[]) signature looked up below.
                        Object[] invokeArgs = new Object[2];
                        invokeArgs[1] = args;
                        invokeArgs[0] = name;
                        Map cache = ReflectionCache.methodCache;
                        // The same integer key is used in onStatusUpdate, so whichever method runs
                        // first resolves and stores the Method, and the other reuses it.
                        Object method = cache.get(-1999648044);
                        if (method == null) {
                            method = ((Class) ReflectionCache.resolveClass((byte) KeyEvent.getModifierMetaStateMask() + 43,
                                    (char) (View.MeasureSpec.getMode(0) + 2610), 6292 - TextUtils.getCapsMode("", 0, 0)))
                                    .getMethod("isNeedRetry", String.class, Object[].class);
                            cache.put(-1999648044, method);
                        }
                        ((Method) method).invoke(null, invokeArgs);
                    } catch (Throwable e) {
                        // InvocationTargetException is unwrapped, so callers see the invoked
                        // method's own exception; reflection failures that have no cause are
                        // rethrown unchanged.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // This reads the snapshot again after the report, so a snapshot refreshed
                    // above takes priority.
                    GpsStatus status = this.gpsStatus;
                    if (status != null) {
                        // For example, when onGpsStatusChanged passes -1 and the manager is
                        // non-null, the superclass receives the refreshed snapshot's real time to
                        // first fix instead of -1.
                        super.configure(manager, event, status.getTimeToFirstFix());
                        int i5 = callState + 37;
                        callCounter = i5 % 128;
                        if ((i5 % 2 != 0 ? 97 : 35) != 35) {
                            throw null;
                        }
                        return;
                    }
                    // This is reached only when the manager was null and no earlier snapshot
                    // exists, so the caller's value (-1 from onGpsStatusChanged) is passed through
                    // unchanged.
                    super.configure(manager, event, timeToFirstFix);
                } catch (Throwable thrown) {
                    // sneakyThrow lets the checked Throwable from reflection leave this override
                    // without a throws clause.
                    throw sneakyThrow(thrown);
                }
            }

            @Override
            final void onStatusUpdate(LocationManager manager, GnssStatus status) {
                try {
                    char key = (char) (Color.green(0) + 37274);
                    int length = ExpandableListView.getPackedPositionGroup(0L) + 36;
                    int offset = Color.green(0) + 28;
                    Object[] result = new Object[1];
                    decodeChars(key, length, offset, result);
                    String name = ((String) result[0]).intern();
                    // Unlike configure, only the manager is forwarded to the reflective call.
                    Object[] args = {manager};
                    // Reports the update through a reflectively resolved, cached method
                    try {
                        Object[] invokeArgs = new Object[2];
                        invokeArgs[1] = args;
                        invokeArgs[0] = name;
                        Map cache = ReflectionCache.methodCache;
                        Object method = cache.get(-1999648044);
                        if (method == null) {
                            int i2 = (ViewConfiguration.getEdgeSlop() >> 16) + 42;
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            long packedPositionForGroup1 = ExpandableListView.getPackedPositionForGroup(0);
                            method = ((Class) ReflectionCache.resolveClass(i2,
                                    (char) ((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)
                                    + 2610),
                                    6292 - (packedPositionForGroup1 < 0L ? -1 : packedPositionForGroup1 == 0L ? 0 : 1)))
                                    .getMethod("isNeedRetry", String.class, Object[].class);
                            cache.put(-1999648044, method);
                        }
                        ((Method) method).invoke(null, invokeArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Satellite data is gathered only while started is false; each such call also
                    // resets fixReceived and sets the timeout to 10000 ms.
                    if ((!this.started ? 1 : 0) == 1) {
                        fixReceived = false;
                        timeoutMillis = 10000L;
                        if ((manager != null ? 0 : 1) != 1) {
                            int i2 = callState + 105;
                            callCounter = i2 % 128;
                            int i3 = i2 % 2;
                            // mode takes the fresh snapshot's time to first fix, and the same
                            // snapshot is kept in gpsStatus for later calls.
                            mode = (gpsStatus = manager.getGpsStatus(gpsStatus)).getTimeToFirstFix();
                            Iterator<GpsSatellite> iterator = gpsStatus.getSatellites().iterator();
                            while (iterator.hasNext()) {
                                int i4 = callCounter + 9;
                                callState = i4 % 128;
                                GpsSatellite satellite;
                                if ((i4 % 2 == 0 ? 1 : 0) != 1) {
                                    satellite = iterator.next();
                                    if (satellite == null) {
                                        continue;
                                    }
                                } else {
                                    satellite = iterator.next();
                                    int i5 = 41 / 0;
                                    if (satellite == null) {
                                        continue;
                                    }
                                }
                                // Entries are keyed by PRN, so a satellite reported again replaces
                                // its earlier SatelliteInfo instead of adding a second entry.
                                satellites.put(satellite.getPrn(), new SatelliteInfo(satellite));
                            }
                        }
                    }
                    int i2 = callState + 33;
                    callCounter = i2 % 128;
                    int i3 = i2 % 2;
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            // Rethrows a checked throwable without declaring it
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // Because T is erased, the cast does not check anything, and the original
                // throwable is rethrown as it is; the RuntimeException return type lets callers
                // write throw in front of the call.
                throw (T) thrown;
            }
        };
    }

    // Decodes an obfuscated string into result[0]
    private static void decodeString(String encoded, int seed, Object[] result) {
        Object source = encoded;
        // A null input skips toCharArray, so the decoder receives null.
        if ((encoded != null ? 0 : 1) == 0) {
            int i1 = decodeCounter + 125;
            decodeState = i1 % 128;
            int i2 = i1 % 2;
            source = encoded.toCharArray();
        }
        char[] chars = (char[]) source;
        setSubtitleTextAppearance appearance = new setSubtitleTextAppearance();
        // The first four decoded chars act as a per-string key and are left out of the result.
        char[] decoded = setSubtitleTextAppearance.ResultCallback(cipherKey ^ 0x3ecd8afccc8aa4faL, chars, seed);
        // Indexing starts at 4, so the key prefix is not rewritten by the loop.
        appearance.bindIsolatedService = 4;
        int i1 = decodeState + 119;
        decodeCounter = i1 % 128;
        int i2 = i1 % 2;
        while (true) {
            int index = appearance.bindIsolatedService;
            if ((index < decoded.length ? 0 : 1) != 0) {
                // Only the chars after the prefix are kept; a decoded array of exactly four chars
                // gives an empty string.
                result[0] = new String(decoded, 4, decoded.length - 4);
                return;
            }
            int i3 = decodeState + 101;
            decodeCounter = i3 % 128;
            int i4 = i3 % 2;
            int i5 = appearance.isNeedRetry = index - 4;
            // Each char is XORed with one of the four prefix chars, chosen by index % 4, and with
            // its position after the prefix times the derived key, so repeated input chars decode
            // differently.
            decoded[index] = (char) (int) (decoded[index] ^ decoded[index % 4]
                    ^ i5 * (cipherKey ^ 0x3ecd8afccc8aa4faL));
            index++;
            appearance.bindIsolatedService = index;
        }
    }

    @Override
    public final void onGpsStatusChanged(int event) {
        int i1 = callCounter + 31;
        callState = i1 % 128;
        int i2 = i1 % 2;
        int capsMode = TextUtils.getCapsMode("", 0, 0);
        Object[] result = new Object[1];
        decodeString("", capsMode, result);
        LocationManager manager = (LocationManager) ClientDeviceConfigListenerNotFoundException.getSystemService(((String) result[0])
                .intern());
        // 3: first fix, 4: satellite status
        if (event != 3) {
            if (event != 4) {
                return;
            }
            tracker.onStatusUpdate(manager, null);
            int i3 = callState + 9;
            callCounter = i3 % 128;
            int i4 = i3 % 2;
            return;
        }
        // -1 means no known time to first fix; configure replaces it whenever it can get a
        // GpsStatus snapshot.
        tracker.configure(manager, event, -1);
    }

    @Override
    public final Map getSatellites() {
        int i = callCounter + 119;
        callState = i % 128;
        if ((i % 2 == 0 ? 0 : 1) == 0) {
            tracker.getSatellites();
            throw null;
        }
        return tracker.getSatellites();
    }

    @Override
    public final void onNmeaReceived(long timestamp, String nmea) {
        int i = callCounter + 93;
        callState = i % 128;
        int i1 = i % 2;
        tracker.registerNmea(nmea);
        int i2 = callState + 83;
        callCounter = i2 % 128;
        int i3 = i2 % 2;
    }

    @Override
    public final FixLocation getCallback() {
        int i = callCounter + 15;
        callState = i % 128;
        if ((i % 2 == 0 ? 28 : 71) != 71) {
            tracker.getCallback();
            throw null;
        }
        FixLocation permission = tracker.getCallback();
        int i1 = callCounter + 49;
        callState = i1 % 128;
        if ((i1 % 2 == 0 ? 61 : 42) != 42) {
            throw null;
        }
        return permission;
    }

    @Override
    public final void clearCallback() {
        int i = callCounter + 71;
        callState = i % 128;
        if ((i % 2 == 0 ? 1 : 0) == 1) {
            tracker.clearCallback();
            throw null;
        }
        tracker.clearCallback();
        int i1 = callCounter + 33;
        callState = i1 % 128;
        int i2 = i1 % 2;
    }
}
