package app.telemetry;

import org.json.JSONObject;

/**
 * An analytics event that can also render its payload as JSON.
 */
public interface JsonEvent extends AnalyticsEvent {
    JSONObject toJson();
}
