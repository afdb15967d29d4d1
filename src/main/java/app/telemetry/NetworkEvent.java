package app.telemetry;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network snapshot event. Its sections are chosen by the remote properties for "app/network2".
 */
public final class NetworkEvent implements JsonEvent {
    public final JSONObject data;
    public final long timestamp;

    @Override
    public final String getEventType() {
        return "app/network2";
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    public NetworkEvent(long timestamp, JSONObject data) {
        this.timestamp = timestamp;
        this.data = data;
    }

    @Override
    public final JSONObject toJsonWithType() {
        // A null data copy leaves the "data" key out, so the object holds only the type.
        JSONObject json = new JSONObject();
        try {
            json.put("type", getEventType());
            json.put("data", getData());
        } catch (JSONException e) {
            NetworkEvent.class.toString();
        }
        return json;
    }

    /**
     * Returns a deep copy made through a string round trip, so callers can edit it freely. Returns
     * null if conversion fails.
     */
    @Override
    public final JSONObject getData() {
        try {
            return new JSONObject(this.data.toString());
        } catch (JSONException e) {
            TrackingClient.instance.trackEvent(String.format("Failed converting to JSON event %s", getEventType()), e.toString());
            return null;
        }
    }

    public final void addNetworkInfo(Context context) {
        // Without properties for this event type, nothing is collected.
        KeyValue[] propsArray = ConfigLookup.getPropsArray(getEventType());
        if (propsArray != null) {
            try {
                JSONObject objectConfig = ConfigUtils.getObjectConfig(propsArray, "interfaces");
                JSONObject objectConfig2 = ConfigUtils.getObjectConfig(propsArray, "networks");
                JSONObject objectConfig3 = ConfigUtils.getObjectConfig(propsArray, "wifi");
                ConfigUtils.findConfig(propsArray, "proxy");
                KeyValue findConfig2 = ConfigUtils.findConfig(propsArray, "trafficStats");
                if (objectConfig != null) {
                    this.data.put("interfaces", NetworkInfoCollector.collectInterfaceAddresses());
                }
                if (objectConfig2 != null) {
                    this.data.put("networks", NetworkInfoCollector.collectNetworks(context, objectConfig2));
                }
                if (objectConfig3 != null) {
                    this.data.put("wifi", NetworkInfoCollector.collectWifiInfo(context, objectConfig3));
                }
                if (findConfig2 != null) {
                    this.data.put("trafficStats", NetworkInfoCollector.collectTrafficStats());
                }
                // currentNetworkType is added whenever properties exist, whatever the section
                // entries say.
                this.data.put("currentNetworkType", NetworkTypes.describeNetwork(context));
            } catch (Throwable th) {
                TrackingClient.instance.trackEvent(String.format("Failed generating event %s", getEventType()), th.toString());
            }
        }
    }

    // Copy of the data without the volatile wifi details and traffic statistics
    @Override
    public final JSONObject toJson() {
        JSONObject data = getData();
        // The removals act on the copy, so the stored data keeps every field.
        JSONObject optJSONObject = data.optJSONObject("wifi");
        if (optJSONObject != null) {
            optJSONObject.remove("freq");
            optJSONObject.remove("linkSpeed");
            optJSONObject.remove("signalLevel");
            optJSONObject.remove("scanResults");
            optJSONObject.remove("confNets");
            JSONObject optJSONObject2 = optJSONObject.optJSONObject("dhcp");
            if (optJSONObject2 != null) {
                optJSONObject2.remove("leaseDur");
            }
        }
        data.remove("trafficStats");
        return data;
    }
}
