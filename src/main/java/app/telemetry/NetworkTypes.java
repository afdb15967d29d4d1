package app.telemetry;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Names the active network: its type name, or "none". */
public abstract class NetworkTypes {
    public static String describeNetwork(Context context) {
        ConnectivityManager manager = SystemServices.getConnectivityManager(context);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null ? "none" : info.getTypeName();
    }
}
