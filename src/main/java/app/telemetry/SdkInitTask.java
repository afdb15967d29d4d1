package app.telemetry;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import app.config.SdkConfig;

import java.lang.ref.WeakReference;

/**
 * Runs SDK initialisation and reports the outcome through the client's state: 2 on success, 4 or 5
 * on failure.
 */
public final class SdkInitTask implements Runnable {
    public final TrackingClient callback;
    public final SdkConfig config;
    public final Context context;

    public SdkInitTask(TrackingClient trackingClient, SdkConfig sdkConfig, Context context) {
        this.callback = trackingClient;
        this.config = sdkConfig;
        this.context = context;
    }

    @Override
    public final void run() {
        PropertiesResult fetchProperties;
        if (this.config.isEnabled()) {
            new PropertiesFetcher();
            String apiKey = this.config.getApiKey();
            String appId = this.config.getAppId();
            // A blank API key or app id is replaced with a fixed fallback string before fetching.
            fetchProperties = PropertiesFetcher.fetchProperties(DeviceUtils.isEmptyString(apiKey) ? "deadbeefcafe" : apiKey, DeviceUtils.isEmptyString(appId) ? "null" : appId, new HttpConnector(new HttpConfig()), 3);
        } else {
            // Without remote fetching the given configuration is used as is
            fetchProperties = new PropertiesResult();
            fetchProperties.status = 1;
            fetchProperties.confEnable = this.config;
            fetchProperties.preloaded = true;
        }
        boolean success = true;
        // Any status other than 1 ends initialisation with state 5 and an INIT_FAILURE event,
        // before any helper is touched.
        if (fetchProperties.status != 1) {
            this.callback.setState(5);
            this.callback.onEvent(InitStatus.INIT_FAILURE, null);
            return;
        }
        // A fresh copy of the local config becomes pending, so getConfig later applies the remote
        // overrides to that copy.
        fetchProperties.setPendingConfig(new SdkConfig(this.config));
        TrackingClient trackingClient = this.callback;
        SdkCore sdkCore = SdkCore.instance;
        Context context = this.context;
        String tag = "ForterClient";
        // A missing context or application context fails initialisation with state 4.
        if (context == null || context.getApplicationContext() == null) {
            DebugLog.log(tag, "Failed to initiate SDK -> context was null");
            sdkCore.notifyStatus(InitStatus.INIT_FAILURE, null);
            success = false;
        } else if (sdkCore.applyConfig(fetchProperties)) {
            sdkCore.setApplicationContext(context.getApplicationContext());
            // When isReady(true) is true, only a send of buffered events is attempted. Otherwise
            // the sender, buffer, handler thread and periodic tasks are created here.
            if (sdkCore.isReady(true)) {
                sdkCore.eventsBuffer.trySendAllEvents();
            } else {
                sdkCore.contextRef = new WeakReference(context.getApplicationContext());
                sdkCore.sender = new EventSender();
                // A failure to create the buffer or handler thread does not stop initialisation. A
                // failed buffer creation keeps the previous buffer.
                try {
                    sdkCore.eventsBuffer = new EventsBuffer();
                } catch (Throwable e) {
                    sdkCore.logError(String.format("ForterClient::initHelpers() -> got exception while creating new events_buffer!! : %s", e.getMessage()), null);
                }
                try {
                    sdkCore.handlerThread = new HandlerThread(tag);
                    sdkCore.handlerThread.start();
                    sdkCore.handler = new Handler(sdkCore.handlerThread.getLooper());
                } catch (Throwable e2) {
                    sdkCore.logError(String.format("ForterClient::initHelpers() -> got exception while creating new handlerThread!! : %s", e2.getMessage()), null);
                }
                sdkCore.initTime = System.currentTimeMillis();
                sdkCore.startPeriodicTasks();
            }
        } else {
            DebugLog.log(tag, "Failed to initiate SDK -> failed updating conf internally");
            sdkCore.notifyStatus(InitStatus.INIT_FAILURE, null);
            success = false;
        }
        // State 2 on success, 4 when the context or config step failed.
        trackingClient.setState(success ? 2 : 4);
    }
}
