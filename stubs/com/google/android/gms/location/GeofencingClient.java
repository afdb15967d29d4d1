// Stand-in for Google Play services' geofencing client (not served here): it accepts geofences and
// their removal; it watches no position and sends no transitions.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;

import com.google.android.gms.tasks.Task;

public class GeofencingClient {
    GeofencingClient(Context context) {
    }

    public Task<Void> addGeofences(GeofencingRequest request, PendingIntent intent) {
        return Task.forResult(null);
    }

    public Task<Void> removeGeofences(PendingIntent intent) {
        return Task.forResult(null);
    }
}
