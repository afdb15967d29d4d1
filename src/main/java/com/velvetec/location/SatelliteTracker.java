/*
 * Holds the state shared by satellite status sources: satellites in insertion order, started and
 * fix flags, a timeout, a mode, and a FixLocation built from NMEA sentences. Subclasses fill the
 * map in onStatusUpdate, configure records a first fix, and registerNmea creates the fix object on
 * first use.
 */
package com.velvetec.location;

import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.LocationManager;

import java.util.LinkedHashMap;
import java.util.Map;

abstract class SatelliteTracker implements SatelliteStatusSource {
    private FixLocation callback = null;
    protected boolean fixReceived;
    protected GpsStatus gpsStatus;
    protected boolean started;
    protected long timeoutMillis;
    private boolean active;
    protected int mode;
    protected Map satellites;

    SatelliteTracker() {
        this.mode = -1;
        this.gpsStatus = null;
        this.started = false;
        this.active = false;
        this.fixReceived = false;
        this.timeoutMillis = 30000L;
        this.satellites = new LinkedHashMap();
    }

    abstract void onStatusUpdate(LocationManager locationManager, GnssStatus gnssStatus);

    /**
     * Resets the timeout to 30000 ms, sets started and fixReceived, and stores the third argument
     * as mode.
     */
    void configure(LocationManager manager, int minimumTimeIntervalMillis, int mode2) {
        this.timeoutMillis = 30000L;
        this.started = true;
        this.fixReceived = true;
        this.mode = mode2;
    }

    @Override
    public final synchronized Map getSatellites() {
        return this.satellites;
    }

    protected final void registerNmea(String message) {
        // Unsupported sentences are dropped, and every supported one updates the same FixLocation
        // until clearCallback discards it.
        if (PositionSentenceParser.isSupported(message)) {
            if (this.callback == null) {
                this.callback = new FixLocation();
            }
            PositionSentenceParser.parseSentence(message, this.callback);
        }
    }

    @Override
    public final FixLocation getCallback() {
        return this.callback;
    }

    @Override
    public final void clearCallback() {
        this.callback = null;
    }
}
