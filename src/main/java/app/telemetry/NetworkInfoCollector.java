package app.telemetry;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.TrafficStats;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The sections of the network event. */
public abstract class NetworkInfoCollector {
    /** Each interface with its addresses. */
    public static JSONObject collectInterfaceAddresses() throws Exception {
        JSONObject interfaces = new JSONObject();
        for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            JSONArray addresses = new JSONArray();
            for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                addresses.put(address.getHostAddress());
            }
            interfaces.put(ni.getName(), addresses);
        }
        return interfaces;
    }

    /** Each network with its transports. */
    public static JSONArray collectNetworks(Context context, JSONObject config) throws JSONException {
        JSONArray networks = new JSONArray();
        ConnectivityManager manager = SystemServices.getConnectivityManager(context);
        if (manager != null) {
            for (Network network : manager.getAllNetworks()) {
                NetworkCapabilities caps = manager.getNetworkCapabilities(network);
                JSONObject entry = new JSONObject();
                entry.put("wifi", caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI));
                entry.put("cellular", caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
                entry.put("vpn", caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN));
                networks.put(entry);
            }
        }
        return networks;
    }

    /** The connected Wi-Fi network. */
    public static JSONObject collectWifiInfo(Context context, JSONObject config) throws JSONException {
        JSONObject wifi = new JSONObject();
        WifiManager manager = (WifiManager) SystemServices.getSystemService(context.getApplicationContext(), "wifi", WifiManager.class);
        WifiInfo info = manager == null ? null : manager.getConnectionInfo();
        if (info != null) {
            wifi.put("ssid", info.getSSID());
            wifi.put("bssid", info.getBSSID());
            wifi.put("freq", info.getFrequency());
            wifi.put("linkSpeed", info.getLinkSpeed());
            wifi.put("signalLevel", info.getRssi());
        }
        return wifi;
    }

    public static JSONObject collectTrafficStats() throws JSONException {
        JSONObject stats = new JSONObject();
        stats.put("rxBytes", TrafficStats.getTotalRxBytes());
        stats.put("txBytes", TrafficStats.getTotalTxBytes());
        return stats;
    }
}
