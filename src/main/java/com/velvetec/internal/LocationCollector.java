package com.velvetec.internal;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/** Puts the last known location under "location" when the check allows it. */
public final class LocationCollector {
    private final StorageLocation storage;
    private final boolean allowed;

    public LocationCollector(StorageLocation storage, boolean allowed) {
        this.storage = storage;
        this.allowed = allowed;
    }

    public void run(Context context) {
        if (!allowed) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        try {
            location = manager != null ? manager.getLastKnownLocation(LocationManager.GPS_PROVIDER) : null;
        } catch (SecurityException e) {
            // without the permission there is no location to keep
        }
        storage.put("location", location);
    }
}
