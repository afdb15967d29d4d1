package app.config;

import android.content.Context;
import android.os.Build;

import app.telemetry.ConfigKey;

/**
 * The tracker's settings: the ids it reports with and the network, buffer and event limits. The
 * remote configuration's key overrides change them through overrideValue. The server addresses
 * come from the settings telemetry.api.url (events) and telemetry.errors.url (error reports).
 */
public class SdkConfig {
    private String siteId;
    private String mobileUid;
    private String accountId;
    private Context context;
    private int mode;
    private boolean fetchConfiguration = true;
    private boolean useGetRequests = false;
    private boolean encryptionEnabled = false;
    private boolean filteringEnabled = true;
    private int submitIntervalSeconds = 30;
    private int eventTtlSeconds = 24 * 60 * 60;
    private int maxBufferedEvents = 200;
    private int maxRetries = 2;
    private int threadPoolSize = 1;
    private int initialSocketTimeout = 5000;
    private float timeoutBackoffMultiplier = 0.5f;
    private int maxEventSize = 64 * 1024;
    private String baseApiUrl = System.getProperty("telemetry.api.url", "https://mobile.telemetry.example/api");
    private String errorReportingApiUrl = System.getProperty("telemetry.errors.url", baseApiUrl + "/errors");

    public SdkConfig(String siteId, String mobileUid) {
        this.siteId = siteId;
        this.mobileUid = mobileUid;
    }

    public SdkConfig(SdkConfig other) {
        this.siteId = other.siteId;
        this.mobileUid = other.mobileUid;
        this.accountId = other.accountId;
        this.context = other.context;
        this.mode = other.mode;
        this.fetchConfiguration = other.fetchConfiguration;
        this.useGetRequests = other.useGetRequests;
        this.encryptionEnabled = other.encryptionEnabled;
        this.filteringEnabled = other.filteringEnabled;
        this.submitIntervalSeconds = other.submitIntervalSeconds;
        this.eventTtlSeconds = other.eventTtlSeconds;
        this.maxBufferedEvents = other.maxBufferedEvents;
        this.maxRetries = other.maxRetries;
        this.threadPoolSize = other.threadPoolSize;
        this.initialSocketTimeout = other.initialSocketTimeout;
        this.timeoutBackoffMultiplier = other.timeoutBackoffMultiplier;
        this.maxEventSize = other.maxEventSize;
        this.baseApiUrl = other.baseApiUrl;
        this.errorReportingApiUrl = other.errorReportingApiUrl;
    }

    /**
     * Sets the value named by key from its text; keys this configuration does not hold are left
     * alone, and a value that does not parse throws.
     */
    public void overrideValue(ConfigKey key, String value) {
        switch (key) {
            case FETCH_CONFIGURATION: fetchConfiguration = Boolean.parseBoolean(value); break;
            case FORCE_GET_REQUESTS: useGetRequests = Boolean.parseBoolean(value); break;
            case NETWORK_SUBMIT_INTERVAL_SECONDS: submitIntervalSeconds = Integer.parseInt(value); break;
            case EVENT_MAX_AGE_SECONDS: eventTtlSeconds = Integer.parseInt(value); break;
            case BUFFER_MAX_EVENTS: maxBufferedEvents = Integer.parseInt(value); break;
            case NETWORK_MAX_RETRIES: maxRetries = Integer.parseInt(value); break;
            case NETWORK_EXECUTOR_THREAD_POOL_SIZE: threadPoolSize = Integer.parseInt(value); break;
            case NETWORK_INITIAL_SOCKET_TIMEOUT: initialSocketTimeout = Integer.parseInt(value); break;
            case NETWORK_TIMEOUT_BACKOFF_MULTIPLIER: timeoutBackoffMultiplier = Float.parseFloat(value); break;
            case MAX_EVENT_SIZE: maxEventSize = Integer.parseInt(value); break;
            case BASE_API_URL: baseApiUrl = value; break;
            case ERROR_REPORTING_API_URL: errorReportingApiUrl = value; break;
            default: break;
        }
    }

    public boolean isEnabled() { return fetchConfiguration; }
    public String getApiKey() { return siteId; }
    public String getAppId() { return mobileUid; }
    public String getSiteId() { return siteId; }
    public String getMobileUid() { return mobileUid; }
    public String getAccountId() { return accountId; }
    public void setAccountId(String accountId) { this.accountId = accountId; }
    public void setContext(Context context) { this.context = context; }
    public void setMode(int mode) { this.mode = mode; }
    public boolean useGetRequests() { return useGetRequests; }
    public boolean isEncryptionEnabled() { return encryptionEnabled; }
    public boolean isFilteringEnabled() { return filteringEnabled; }
    public int getSubmitIntervalSeconds() { return submitIntervalSeconds; }
    public int getEventTtlSeconds() { return eventTtlSeconds; }
    public int getMaxBufferedEvents() { return maxBufferedEvents; }
    public int getMaxRetries() { return maxRetries; }
    public int getThreadPoolSize() { return threadPoolSize; }
    public int getInitialSocketTimeout() { return initialSocketTimeout; }
    public float getTimeoutBackoffMultiplier() { return timeoutBackoffMultiplier; }
    public int getMaxEventSize() { return maxEventSize; }
    public String getBaseApiUrl() { return baseApiUrl; }
    public String getErrorReportingApiUrl() { return errorReportingApiUrl; }

    public String getUserAgent() {
        return "telemetry-sdk/2.5.1 (Android " + Build.VERSION.RELEASE + ")";
    }
}
