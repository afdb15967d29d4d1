package app.telemetry;

import android.content.Context;

import org.json.JSONObject;

/** Collects and sends the network snapshot event ("app/network2"). */
public final class NetworkEventTask implements Runnable {
    public final Context context;

    public NetworkEventTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        NetworkEvent event = new NetworkEvent(System.currentTimeMillis(), new JSONObject());
        event.addNetworkInfo(context);
        TrackingClient.instance.submitEvent(event);
    }
}
