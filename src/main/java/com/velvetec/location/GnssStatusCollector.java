/*
 * Receives satellite status, first-fix and NMEA callbacks from the platform GNSS service and
 * forwards each one to an anonymous SatelliteTracker that it owns. Status updates become
 * SatelliteInfo objects in the tracker's map, keyed by satellite id, until a first fix arrives.
 * The first fix marks the tracker as started, and after that status updates are no longer
 * recorded. NMEA sentences are passed on for parsing into the tracker's FixLocation, and the
 * SatelliteStatusSource methods read the map and that fix back through the tracker. Static
 * counters advanced in the callbacks choose between branches by their parity.
 */
package com.velvetec.location;

import android.annotation.TargetApi;
import android.location.GnssStatus;
import android.location.LocationManager;
import android.location.OnNmeaMessageListener;
import android.util.TypedValue;

import com.velvetec.internal.XorDecodeState;
import com.velvetec.util.ClientDeviceConfigListenerNotFoundException;

import java.util.Map;

@TargetApi(24)
public final class GnssStatusCollector extends GnssStatus.Callback implements OnNmeaMessageListener, SatelliteStatusSource {
    /**
     * Owns all collected state; every callback and query in this class goes through this single
     * tracker.
     */
    private SatelliteTracker delegate = new SatelliteTracker() {
        @Override
        final void onStatusUpdate(LocationManager manager, GnssStatus status) {
            SatelliteInfo satellite;
            // Satellites are recorded only while started is false, and configure, called from
            // onFirstFix, sets it to true. Each recorded update also resets fixReceived to false
            // and the timeout to 10000 ms.
            if (!this.started) {
                this.fixReceived = false;
                this.timeoutMillis = 10000L;
                if (status != null) {
                    int satelliteCount = status.getSatelliteCount();
                    for (int m_uuid = 0; m_uuid < satelliteCount; m_uuid++) {
                        // A failure while reading one satellite is swallowed so the remaining
                        // indexes are still read; that satellite is left out of this update.
                        try {
                            int prn = status.getSvid(m_uuid);
                            float azimuth = status.getAzimuthDegrees(m_uuid);
                            float elev = status.getElevationDegrees(m_uuid);
                            boolean userFlag = status.usedInFix(m_uuid);
                            boolean lastFlag = status.hasAlmanacData(m_uuid);
                            boolean duration = status.hasEphemerisData(m_uuid);
                            float snr = status.getCn0DbHz(m_uuid);
                            int constellation = status.getConstellationType(m_uuid);
                            satellite = new SatelliteInfo(prn, azimuth, elev, userFlag, lastFlag, duration, snr, constellation);
                            // Entries are keyed by svid, so a later index with the same svid
                            // replaces the earlier entry. Entries from earlier updates stay in the
                            // map unless they are replaced.
                            this.satellites.put(Integer.valueOf(status.getSvid(m_uuid)), satellite);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    };
    /**
     * Mixed into every decoded character in decodeString together with the index and the key.
     */
    private static long seed = -3544506339066239182L;
    private static int stateCounter = 0;
    private static int stateFlag = 1;
    private static int stateNext = 1;
    private static int stateTemp;

    // Decodes an encoded string constant by XOR with the index, the key and the seed; the result goes to result[0].
    private static void decodeString(String str, int key, Object[] result) {
        char[] input = str != null ? str.toCharArray() : null;
        XorDecodeState holder = new XorDecodeState();
        holder.key = key;
        long[] result2 = new long[input.length];
        holder.index = 0;
        while (holder.index < input.length) {
            int index = holder.index;
            result2[index] = input[index] ^ (long) index * holder.key ^ (seed ^ 0x7beacaade94e30a7L);
            holder.index = index + 1;
            stateFlag = (stateTemp + 71) % 128;
            int i2 = (stateTemp + 71) % 2;
        }
        char[] result3 = new char[result2.length];
        holder.index = 0;
        while (holder.index < input.length) {
            int index = holder.index;
            stateFlag = (stateTemp + 117) % 128;
            int i3 = (stateTemp + 117) % 2;
            // Narrowing to int and then to char keeps only the low 16 bits of each long, so the
            // high bits of the mixed value have no effect on the result.
            result3[index] = (char) ((int) result2[index]);
            holder.index = index + 1;
        }
        result[0] = new String(result3);
    }

    @Override
    public final void onStarted() {
        stateCounter = (stateNext + 53) % 128;
        if (stateCounter % 2 != 0) {
            super.onStarted();
            throw null;
        }
        super.onStarted();
    }

    @Override
    public final void onStopped() {
        stateCounter = (stateNext + 9) % 128;
        if (stateCounter % 2 != 0) {
            super.onStopped();
            throw null;
        }
        super.onStopped();
        stateNext = (stateCounter + 9) % 128;
        if (stateNext % 2 == 0) {
            throw null;
        }
    }

    @Override
    public final void onSatelliteStatusChanged(GnssStatus status) {
        stateCounter = (stateNext + 47) % 128;
        Object[] decoded = new Object[1];
        if (stateCounter % 2 != 0) {
            super.onSatelliteStatusChanged(status);
            float fraction = TypedValue.complexToFraction(0, 2.0f, 0.0f);
            decodeString("", 61051 / (fraction > 2.0f ? 1 : fraction == 2.0f ? 0 : -1), decoded);
        } else {
            super.onSatelliteStatusChanged(status);
            float fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
            decodeString("", 61051 - (fraction > 0.0f ? 1 : fraction == 0.0f ? 0 : -1), decoded);
        }
        // The decoded text is interned and passed as a service name. The returned service is cast
        // to LocationManager and handed to the tracker together with the status.
        this.delegate.onStatusUpdate((LocationManager) ClientDeviceConfigListenerNotFoundException.getSystemService(((String) decoded[0]).intern()), status);
        stateNext = (stateCounter + 117) % 128;
        if (stateNext % 2 != 0) {
            return;
        }
        int i = 92 / 0;
    }

    @Override
    public final void onFirstFix(int ttffMillis) {
        stateNext = (stateCounter + 31) % 128;
        if (stateNext % 2 != 0) {
            super.onFirstFix(ttffMillis);
            // configure stores the time to first fix as the tracker's mode and sets started, which
            // stops later status updates from being recorded.
            this.delegate.configure(null, 3, ttffMillis);
        } else {
            super.onFirstFix(ttffMillis);
            this.delegate.configure(null, 2, ttffMillis);
        }
        stateNext = (stateCounter + 33) % 128;
        if (stateNext % 2 == 0) {
            throw null;
        }
    }

    @Override
    public final Map getSatellites() {
        stateCounter = (stateNext + 103) % 128;
        if (stateCounter % 2 != 0) {
            this.delegate.getSatellites();
            throw null;
        }
        // The tracker returns its own map rather than a copy, so the caller sees entries added by
        // later status updates.
        Map map = this.delegate.getSatellites();
        stateCounter = (stateNext + 37) % 128;
        if (stateCounter % 2 == 0) {
            return map;
        }
        int index = 6 / 0;
        return map;
    }

    @Override
    public final void onNmeaMessage(String nmea, long timestamp) {
        stateCounter = (stateNext + 125) % 128;
        int i = stateCounter % 2;
        // Only the sentence text is forwarded to the tracker for parsing.
        this.delegate.registerNmea(nmea);
        stateNext = (stateCounter + 51) % 128;
        if (stateNext % 2 == 0) {
            throw null;
        }
    }

    @Override
    public final FixLocation getCallback() {
        stateNext = (stateCounter + 29) % 128;
        int i = stateNext % 2;
        // Null until a supported sentence has been parsed, and null again after clearCallback.
        FixLocation fix = this.delegate.getCallback();
        stateCounter = (stateNext + 111) % 128;
        int i3 = stateCounter % 2;
        return fix;
    }

    @Override
    public final void clearCallback() {
        stateCounter = (stateNext + 89) % 128;
        if (stateCounter % 2 != 0) {
            this.delegate.clearCallback();
            throw null;
        }
        // After clearing, the next supported NMEA sentence makes the tracker create a new
        // FixLocation.
        this.delegate.clearCallback();
    }
}
