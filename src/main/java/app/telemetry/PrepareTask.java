package app.telemetry;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;

/**
 * Registers the listeners once: display changes become "app/display" events, and the last known
 * location a location event, or a no-permission event without the location permission.
 */
public final class PrepareTask implements Runnable {
    public final TrackingClient client;
    public final Context context;

    public PrepareTask(TrackingClient client, Context context) {
        this.client = client;
        this.context = context;
    }

    @Override
    public void run() {
        if (client.isPrepared()) {
            return;
        }
        client.prepared = true;
        final DisplayManager displays = SystemServices.getDisplayManager(context);
        if (displays != null) {
            displays.registerDisplayListener(new DisplayManager.DisplayListener() {
                @Override
                public void onDisplayAdded(int displayId) {
                    report("added", displayId);
                }

                @Override
                public void onDisplayRemoved(int displayId) {
                    report("removed", displayId);
                }

                @Override
                public void onDisplayChanged(int displayId) {
                    report("changed", displayId);
                }

                private void report(String action, int displayId) {
                    Display display = displays.getDisplay(displayId);
                    String name = display == null ? null : display.getName();
                    ThreadPools.sharedExecutor.execute(new AppDisplayEventTask(action, new ScanSettings(displayId, name, null)));
                }
            }, new Handler(Looper.getMainLooper()));
        }
        if (PermissionChecker.checkPermission(context, "android.permission.ACCESS_FINE_LOCATION") != 0
                && PermissionChecker.checkPermission(context, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
            ThreadPools.sharedExecutor.execute(new NoPermissionEventTask(context));
            return;
        }
        LocationManager locations = (LocationManager) SystemServices.getSystemService(context, Context.LOCATION_SERVICE, LocationManager.class);
        Location last = null;
        if (locations != null) {
            for (String provider : locations.getProviders(true)) {
                Location location = locations.getLastKnownLocation(provider);
                if (location != null && (last == null || location.getTime() > last.getTime())) {
                    last = location;
                }
            }
        }
        ThreadPools.sharedExecutor.execute(new LocationEventTask(context, last));
    }
}
