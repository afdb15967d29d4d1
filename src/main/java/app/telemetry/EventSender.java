/*
 * Turns analytics events into HTTP requests and queues them on a RequestDispatcher. buildEventJson
 * adds identity and timing fields from the SdkConfig that SdkCore holds. sendEvent optionally
 * encrypts the JSON, then builds either a GET with the payload as query parameters or a POST with
 * it as the body, attaches the cached headers and submits the request. sdkConfig is re-read from
 * SdkCore by buildEventJson and refreshHeaders, and sendEvent and encryptPayload rely on one of
 * those having set it first.
 */
package app.telemetry;

import android.net.Uri;

import java.net.IDN;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.sdk.SdkConfig;

public final class EventSender {
    public static String sdkName = "";
    public static String sdkVersion = "";
    public final RequestDispatcher dispatcher;
    public HashMap extraHeaders;
    public SdkConfig sdkConfig;
    public final ArrayList preprocessors;
    public final ArrayList postprocessors;

    public EventSender() {
        this(new RequestDispatcher());
    }

    /**
     * refreshHeaders runs here, so the headers reflect whatever config SdkCore holds at
     * construction time; if it holds none, extraHeaders is an empty map.
     */
    public EventSender(RequestDispatcher requestDispatcher) {
        this.sdkConfig = null;
        this.dispatcher = requestDispatcher;
        this.preprocessors = new ArrayList();
        this.postprocessors = new ArrayList();
        this.refreshHeaders();
        this.preprocessors.add(new EventPreprocessor());
        this.postprocessors.add(new EmptyCallback());
    }

    public final JSONObject buildEventJson(AnalyticsEvent analyticsEvent) {
        JSONObject event = analyticsEvent.toJson();
        try {
            final SdkCore core = SdkCore.instance;
            SdkConfig config;
            synchronized (core) {
                config = core.sdkConfig;
            }
            this.sdkConfig = config;
            // Requires SdkCore to hold a config: with none, the NullPointerException here is not
            // caught by the JSONException handler and reaches the caller.
            Object mobileUid = config.getMobileUid();
            event.put("mobileUID", mobileUid == null ? JSONObject.NULL : mobileUid);
            Object accountId = this.sdkConfig.getAccountId();
            event.put("accountID", accountId == null ? JSONObject.NULL : accountId);
            // Both times go out as decimal strings: the event's own time and the moment of
            // building.
            event.put("timestamp", Long.toString(analyticsEvent.getTimestamp()));
            event.put("sentTS", Long.toString(System.currentTimeMillis()));
        }
        catch (JSONException jSONException) {}
        return event;
    }

    /**
     * Wraps the encoded text with type enc and a SHA-1 signature over the site ID followed by the
     * encoded length; for example, site abc and 120 encoded characters hash the text abc120. Any
     * failure, including a null sdkConfig, returns the payload unchanged.
     */
    public final JSONObject encryptPayload(JSONObject payload) {
        try {
            JSONObject encrypted = new JSONObject();
            String string = PayloadEncoder.encode(payload.toString());
            encrypted.put("data", string);
            encrypted.put("type", "enc");
            encrypted.put("signature", DeviceUtils.hashString(this.sdkConfig.getSiteId() + string.length(), "SHA-1"));
            Object mobileUid = this.sdkConfig.getMobileUid();
            encrypted.put("mobileUID", mobileUid == null ? JSONObject.NULL : mobileUid);
            return encrypted;
        }
        catch (Exception exception) {
            return payload;
        }
    }

    // Returns true when the host cannot be converted to its ASCII form
    public static boolean isInvalidHost(String string) {
        try {
            // Flag 2 is IDN.USE_STD3_ASCII_RULES, so labels holding characters other than letters,
            // digits and hyphen are also rejected.
            IDN.toASCII(string, 2);
            return false;
        }
        catch (Exception exception) {
            return true;
        }
    }

    public final void refreshHeaders() {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        final SdkCore core = SdkCore.instance;
        SdkConfig config;
        synchronized (core) {
            config = core.sdkConfig;
        }
        this.sdkConfig = config;
        // Without a config the map stays empty, not null, so sendEvent still attaches it.
        if (config != null) {
            hashMap.put("User-agent", config.getUserAgent());
            hashMap.put("x-forter-siteid", this.sdkConfig.getSiteId());
            // Formatted with the English locale as version(build); for example, build 42 gives
            // 2.5.1(42).
            hashMap.put("x-forter-nativeapp", String.format(Locale.ENGLISH, "%s(%d)", "2.5.1", Integer.valueOf(SdkBuild.buildNumber)));
        }
        this.extraHeaders = hashMap;
    }

    public final void submitRequest(TrackedEvent trackedEvent) {
        try {
            for (EventPreprocessor preprocessor : (ArrayList<EventPreprocessor>) this.preprocessors) {
                if (preprocessor != null) {
                    String url = trackedEvent.name;
                    String.valueOf(trackedEvent.extras);
                    if (url.length() > 250) {
                        url.substring(0, 250);
                    }
                    if (trackedEvent instanceof PostRequest) {
                        String body = ((PostRequest) trackedEvent).body;
                        if (body.length() > 250) {
                            body.substring(0, 250);
                        }
                    }
                }
            }
        }
        catch (Exception exception) {
            exception.getMessage();
        }
        RequestDispatcher requestDispatcher = this.dispatcher;
        try {
            // The dispatcher's pending count is raised before SendRequestTask is queued on its
            // retry executor; an exception from either step is swallowed.
            requestDispatcher.pendingCount.incrementAndGet();
            requestDispatcher.retryExecutor.submit(new SendRequestTask(requestDispatcher, trackedEvent));
        }
        catch (Exception exception) {}
    }

    public final boolean sendEvent(String url, JSONObject payload) {
        try {
            // Encryption happens before the method is chosen, so a GET carries the wrapped data,
            // type, signature and mobileUID fields as query parameters.
            if (this.sdkConfig.isEncryptionEnabled()) {
                payload = this.encryptPayload(payload);
            }
            TrackedEvent request;
            if (this.sdkConfig.useGetRequests()) {
                try {
                    Uri.Builder builder = Uri.parse(url).buildUpon();
                    Iterator<String> keys = payload.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        builder.appendQueryParameter(key, payload.getString(key));
                    }
                    url = builder.build().toString();
                }
                catch (Exception exception) {}
                request = new GetRequest(url, this.responseListener);
            } else {
                request = new PostRequest(url, payload, this.responseListener);
            }
            HashMap headers = this.extraHeaders;
            // The cached headers replace the request's extras only when they are set.
            if (headers != null) {
                request.extras = headers;
            }
            this.submitRequest(request);
            return true;
        }
        catch (Exception exception) {
            return false;
        }
    }

    /**
     * Field initializers run before the constructor body, so this listener, bound to this sender,
     * exists before any request is built.
     */
    public final CompositeEventListener responseListener = new CompositeEventListener(this);
}
