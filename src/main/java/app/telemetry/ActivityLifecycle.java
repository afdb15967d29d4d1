package app.telemetry;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Hands the app's activity events to the tracker: 1 created, 2 started (foreground), 3 resumed
 * (its intent is looked at), 4 stopped (background), 5 paused, 6 destroyed.
 */
public final class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        TrackingClient.instance.activityEvent(1, activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        TrackingClient.instance.activityEvent(2, activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        TrackingClient.instance.activityEvent(3, activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        TrackingClient.instance.activityEvent(5, activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        TrackingClient.instance.activityEvent(4, activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        TrackingClient.instance.activityEvent(6, activity);
    }
}
