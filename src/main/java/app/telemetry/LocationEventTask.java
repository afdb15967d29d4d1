/*
 * Runnable that builds a location event stamped with the time it runs, fills it from the given
 * context and location, and submits it through the tracking client only when filling reports
 * success.
 */
package app.telemetry;

import android.content.Context;
import android.location.Location;

public final class LocationEventTask implements Runnable {

    public final Context context;
    public final Location location;

    public LocationEventTask(Context context, Location location) {
        this.context = context;
        this.location = location;
    }

    @Override
    public void run() {
        LocationEvent locationEvent = new LocationEvent(System.currentTimeMillis());

        if (locationEvent.addLocationProperties(context, location)) {
            TrackingClient.instance.submitEvent(locationEvent);
        }
    }

}
