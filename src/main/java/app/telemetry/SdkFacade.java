package app.telemetry;

import android.app.Application;

import fraudevents.EventSource;
import fraudevents.TrackEventType;
import fraudsdk.ForterTracker;

/**
 * The app's entry to the tracker: one instance for the process.
 */
public final class SdkFacade implements ForterTracker {
    private static final SdkFacade instance = new SdkFacade();

    public static ForterTracker getInstance() {
        return instance;
    }

    @Override
    public void init(Application application, String siteId, String mobileUid) {
    }

    @Override
    public Application.ActivityLifecycleCallbacks getLifecycleCallbacks() {
        return new ActivityLifecycle();
    }

    @Override
    public boolean trackEvent(TrackEventType type) {
        return false;
    }

    @Override
    public boolean enqueueEvent(EventSource source, String value) {
        return false;
    }
}
