package com.velvetec.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.velvetec.location.GeofenceManager;
import com.velvetec.util.ClientDeviceConfigListenerNotFoundException;

/**
 * The SDK's receiver: after a reboot it starts geofence tracking again; for a geofence transition
 * it records the visits that begin (enter) or end (exit).
 */
public class VelveTecClientBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ClientDeviceConfigListenerNotFoundException.bindIsolatedService(context);
        GeofenceManager manager = GeofenceManager.getInstance();
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            manager.restartTracking();
            return;
        }
        GeofencingEvent event = GeofencingEvent.fromIntent(intent);
        if (event == null || event.hasError()) {
            return;
        }
        if (event.getGeofenceTransition() == Geofence.GEOFENCE_TRANSITION_EXIT) {
            manager.replaceGeofences(event.getTriggeringGeofences());
        } else {
            manager.syncGeofences(event.getTriggeringGeofences());
        }
    }
}
