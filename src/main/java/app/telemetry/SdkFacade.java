package app.telemetry;

import android.app.Application;

import events.EventType;
import fraudevents.EventSource;
import fraudevents.TrackEventType;
import fraudsdk.ForterTracker;

/**
 * The app's entry to the tracker: one instance for the process, doing its work through
 * TrackingClient.
 */
public final class SdkFacade implements ForterTracker {
    private static final SdkFacade instance = new SdkFacade();

    public static ForterTracker getInstance() {
        return instance;
    }

    /** Builds the configuration for the site and device and starts the client with it. */
    @Override
    public void init(Application application, String siteId, String mobileUid) {
        PermissionChecker.context = application;
        TrackingClient.instance.init(application, ConfigFactory.createConfig(siteId, mobileUid, null));
    }

    @Override
    public Application.ActivityLifecycleCallbacks getLifecycleCallbacks() {
        return new ActivityLifecycle();
    }

    /** Queues the app event; false while the client is disabled. */
    @Override
    public boolean trackEvent(TrackEventType type) {
        return TrackingClient.instance.track(new TrackEvent(System.currentTimeMillis(), EventType.APP_EVENT, type.toString()));
    }

    /** Queues the value under its source's name; false while the client is disabled. */
    @Override
    public boolean enqueueEvent(EventSource source, String value) {
        return TrackingClient.instance.track(new TrackEvent(System.currentTimeMillis(), EventType.ACCOUNT_DATA, source.toString(), value));
    }
}
