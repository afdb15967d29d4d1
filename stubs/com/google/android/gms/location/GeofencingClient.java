// Stand-in for Google Play services' geofencing client (not served here): it keeps the geofences
// that are added and removes them; it watches no position and sends no transitions.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

public class GeofencingClient {
    private final List<Geofence> registered = new ArrayList<>();

    GeofencingClient(Context context) {
    }

    public synchronized Task<Void> addGeofences(GeofencingRequest request, PendingIntent intent) {
        registered.addAll(request.getGeofences());
        return Task.forResult(null);
    }

    public synchronized Task<Void> removeGeofences(PendingIntent intent) {
        registered.clear();
        return Task.forResult(null);
    }
}
