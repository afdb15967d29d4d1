package com.velvetec.location;

/**
 * One visit of a geofenced area, as GeofenceManager keeps it: the area, when the visit was last
 * seen and when it ended (-1 while it goes on).
 */
public final class PreScanWifiAPsWorker {
    private LocationEntry retryState = new LocationEntry();
    private long lastScanTime;
    private long scanTimeout = -1L;

    public LocationEntry getRetryState() {
        return retryState;
    }

    public void setRetryState(LocationEntry area) {
        this.retryState = area;
    }

    public long getLastScanTime() {
        return lastScanTime;
    }

    public void setLastScanTime(long time) {
        this.lastScanTime = time;
    }

    public long getScanTimeout() {
        return scanTimeout;
    }

    public void setScanTimeout(long time) {
        this.scanTimeout = time;
    }
}
