/*
 * Collects an app/location event holding coordinates, an optional reverse-geocoded address and
 * mock-location indicators. Each field is written only if the feature's EventFilter allows it.
 * addLocationProperties drives the collection and decides from the app/location config whether to
 * proceed, and it calls addGeneralProperties for the device-level mock fields. getData hands out a
 * copy of the data made by re-parsing its JSON text, and toJson wraps that copy with the type.
 */
package app.telemetry;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocationEvent
implements AnalyticsEvent {
    public final JSONObject data;
    public final long timestamp;

    public LocationEvent(long timestamp) {
        this(timestamp, new JSONObject());
    }

    public LocationEvent(long timestamp, JSONObject data) {
        this.timestamp = timestamp;
        this.data = data;
    }

    /**
     * The first failure is reported as an error event and skips the remaining general fields.
     */
    public final void addGeneralProperties(Context context, EventFilter eventFilter) {
        try {
            if (eventFilter.isAllowed("mockLocationAppsCount")) {
                this.data.put("mockLocationAppsCount", Integer.toString(LocationUtils.countMockLocationApps(context)));
            }
            if (eventFilter.isAllowed("locationAccuracy")) {
                this.data.put("locationAccuracy", LocationUtils.getLocationAccuracy(context));
            }
            if (eventFilter.isAllowed("isMockedLocationAllowed")) {
                this.data.put("isMockedLocationAllowed", LocationUtils.isMockLocationAllowed(context));
            }
        }
        catch (Throwable throwable) {
            TrackingClient.instance.trackEvent(String.format("Failed generating event %s's general properties", "app/location"), throwable.toString());
        }
    }

    /**
     * Returns false only when a config exists for app/location and its priority fails
     * isServerErrorCode. It returns true otherwise, including for a null location, where nothing
     * is added, and after any caught failure.
     */
    public final boolean addLocationProperties(Context context, Location location) {
        try {
            FeatureConfig config = ConfigLookup.findConfig("app/location");
            EventFilter eventFilter = new EventFilter(config);
            if (config != null && !ConfigUtils.isServerErrorCode(config.priority)) {
                return false;
            }
            if (location == null) {
                return true;
            }
            try {
                if (eventFilter.isAllowed("longitude")) {
                    this.data.put("longitude", Double.toString(location.getLongitude()));
                }
                if (eventFilter.isAllowed("latitude")) {
                    this.data.put("latitude", Double.toString(location.getLatitude()));
                }
                String city = null;
                String country = null;
                String zipcode = null;
                String thoroughfare = null;
                String subThoroughfare = null;
                // The filter key is matched exactly as written here, so config must use the same
                // spelling to enable geocoding.
                if (eventFilter.isAllowed("geocodeing")) {
                    try {
                        // Geocoder's lookup blocks the calling thread and asks for at most one
                        // result; an IOException or an empty list leaves all five address values
                        // null.
                        List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                        if (!DeviceUtils.isEmptyCollection(addresses)) {
                            Address address = addresses.get(0);
                            if (address != null) {
                                city = address.getLocality();
                                country = address.getCountryName();
                                zipcode = address.getPostalCode();
                                thoroughfare = address.getThoroughfare();
                                subThoroughfare = address.getSubThoroughfare();
                            }
                        }
                    }
                    catch (IOException iOException) {
                        // Geocoding unavailable; address fields stay empty
                    }
                }
                if (eventFilter.isAllowed("isMocked")) {
                    String isMocked;
                    try {
                        isMocked = Boolean.toString(LocationUtils.isMocked(location));
                    }
                    catch (Throwable throwable) {
                        // A failure in the mock check is recorded as the text FAILURE instead of
                        // aborting the event.
                        isMocked = "FAILURE";
                    }
                    this.data.put("isMocked", isMocked);
                }
                if (eventFilter.isAllowed("city")) {
                    // JSONObject.put with a null value removes the key, so city, country and
                    // zipcode are absent rather than null when geocoding was skipped or found
                    // nothing.
                    this.data.put("city", city);
                }
                if (eventFilter.isAllowed("country")) {
                    this.data.put("country", country);
                }
                if (eventFilter.isAllowed("zipcode")) {
                    this.data.put("zipcode", zipcode);
                }
                if (eventFilter.isAllowed("additionalInfo")) {
                    // Formatted even when geocoding gave nothing; for example, two nulls give
                    // null|null.
                    this.data.put("additionalInfo", String.format(Locale.ENGLISH, "%s|%s", thoroughfare, subThoroughfare));
                }
                // The general fields are filtered by the same filter as the location fields.
                this.addGeneralProperties(context, eventFilter);
            }
            catch (Throwable throwable) {
                // A failure during collection is logged through the client's executor, unless the
                // client is disabled, and the fields written so far are kept.
                TrackingClient client = TrackingClient.instance;
                String message = "ForterClient::onLocationChanged() failed with exception: " + throwable;
                if (!client.isDisabled()) {
                    client.executor.execute(new LogTask(client, message));
                }
            }
        }
        catch (Throwable throwable) {
            // A failure in the config lookup or in building the filter is tracked as an error
            // event, and the method still returns true.
            TrackingClient.instance.trackEvent(String.format("Failed generating event %s", "app/location"), throwable.toString());
        }
        return true;
    }

    @Override
    public final JSONObject getData() {
        JSONObject json;
        try {
            // Re-parsing the text yields a separate object, so changes to the result don't touch
            // this event's data; a parse failure reports an error and returns null.
            json = new JSONObject(this.data.toString());
        }
        catch (JSONException jSONException) {
            TrackingClient.instance.trackEvent(String.format("Failed converting to JSON event %s", "app/location"), jSONException.toString());
            json = null;
        }
        return json;
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final String getType() {
        return "app/location";
    }

    @Override
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", "app/location");
            // When getData returns null, the data key is absent from the result.
            json.put("data", this.getData());
        }
        catch (JSONException jSONException) {
            LocationEvent.class.toString();
        }
        return json;
    }
}
