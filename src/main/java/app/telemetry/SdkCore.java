package app.telemetry;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import java.lang.ref.WeakReference;

import app.config.SdkConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tracker's state once started: its configuration, the remote feature configuration, the
 * event buffer and sender, and the handler thread that sends the buffer periodically.
 */
public final class SdkCore {
    public static final SdkCore instance = new SdkCore();

    public SdkConfig config;
    public app.sdk.SdkConfig sdkConfig;
    public FeatureConfigSet featureConfigs;
    public EventsBuffer eventsBuffer;
    public EventSender sender;
    public HandlerThread handlerThread;
    public Handler handler;
    public WeakReference contextRef;
    public long initTime;
    private Context applicationContext;

    /** Takes the fetched configuration; false when it holds none. */
    public synchronized boolean applyConfig(PropertiesResult properties) {
        SdkConfig applied = properties.getConfig();
        if (applied == null) {
            return false;
        }
        this.config = applied;
        this.sdkConfig = new app.sdk.SdkConfig(applied);
        this.featureConfigs = new FeatureConfigSet(properties.coreConf);
        if (this.sender != null) {
            this.sender.refreshHeaders();
        }
        return true;
    }

    public synchronized SdkConfig getConfig() {
        return config;
    }

    public void setApplicationContext(Context context) {
        this.applicationContext = context;
    }

    /** True once started with a configuration, a sender and a buffer. */
    public boolean isReady(boolean unused) {
        return getConfig() != null && sender != null && eventsBuffer != null;
    }

    public boolean isReady() {
        return isReady(false);
    }

    /**
     * Sends the buffer every submit interval, and starts collecting device data.
     */
    public void startPeriodicTasks() {
        final Handler h = this.handler;
        if (h != null) {
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    eventsBuffer.trySendAllEvents();
                    h.postDelayed(this, getConfig().getSubmitIntervalSeconds() * 1000L);
                }
            }, getConfig().getSubmitIntervalSeconds() * 1000L);
        }
        if (applicationContext != null) {
            StartupTrigger.triggerBackgroundTask(applicationContext);
        }
    }

    /** A persisted event waits in the buffer for the next send; any other is sent at once. */
    public void submitEvent(AnalyticsEvent event, boolean persist) {
        if (!isReady()) {
            return;
        }
        if (persist) {
            eventsBuffer.addEvent(event);
        } else {
            sender.sendEvent(getConfig().getBaseApiUrl() + "/events", sender.buildEventJson(event));
        }
    }

    public void sendEvent(AnalyticsEvent event, boolean persist) {
        submitEvent(event, persist);
    }

    /** A resumed activity (event 3) starts a device data collection, at most once per grace window. */
    public void handleActivityEvent(int event, Context context) {
        if (EventTypes.isSame(event, 3)) {
            StartupTrigger.triggerBackgroundTask(context);
        }
    }

    public void onEvent(InitStatus status, Object payload) {
        DebugLog.log("ForterClient", "status: " + status);
    }

    public void notifyStatus(InitStatus status, Object payload) {
        TrackingClient.instance.onEvent(status, payload);
    }

    /** Sends the message and its details to the error reporting endpoint. */
    public void logError(String message, String details) {
        EventSender s = this.sender;
        SdkConfig c = getConfig();
        if (s == null || c == null) {
            return;
        }
        JSONObject report = new JSONObject();
        try {
            report.put("message", message);
            report.put("details", details == null ? JSONObject.NULL : details);
        } catch (JSONException ignored) {
        }
        s.sendEvent(c.getErrorReportingApiUrl(), report);
    }

    public void reportError(String message, String details) {
        logError(message, details);
    }
}
