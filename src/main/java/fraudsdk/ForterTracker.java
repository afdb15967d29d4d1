package fraudsdk;

import android.app.Application;

import fraudevents.EventSource;
import fraudevents.TrackEventType;

/**
 * The tracker the app drives: started once with the site and device ids, then fed events.
 */
public interface ForterTracker {
    void init(Application application, String siteId, String mobileUid);

    Application.ActivityLifecycleCallbacks getLifecycleCallbacks();

    boolean trackEvent(TrackEventType type);

    boolean enqueueEvent(EventSource source, String value);
}
