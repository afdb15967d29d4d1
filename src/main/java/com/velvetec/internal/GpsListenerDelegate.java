package com.velvetec.internal;

import android.content.Context;
import android.location.LocationManager;

/** Puts whether the GPS provider is on under "gps_enabled". */
public final class GpsListenerDelegate {
    private final StorageLocation storage;

    public GpsListenerDelegate(StorageLocation storage) {
        this.storage = storage;
    }

    public void run(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        storage.put("gps_enabled", manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER));
    }
}
