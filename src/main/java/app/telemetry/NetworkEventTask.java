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
        NetworkEvent2 event = new NetworkEvent2(System.currentTimeMillis(), new JSONObject());
        event.addNetworkInfo(context);
        TrackingClient.instance.submitEvent(event);
    }
}
