package app.telemetry;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Process;

/** Collects and sends the network statistics event ("app/netstat"): the device's and this app's bytes. */
public final class NetstatTask implements Runnable {
    public final Context context;

    public NetstatTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        NetstatEvent event = new NetstatEvent(System.currentTimeMillis());
        try {
            int uid = Process.myUid();
            event.data.put("totalRxBytes", TrafficStats.getTotalRxBytes());
            event.data.put("totalTxBytes", TrafficStats.getTotalTxBytes());
            event.data.put("uidRxBytes", TrafficStats.getUidRxBytes(uid));
            event.data.put("uidTxBytes", TrafficStats.getUidTxBytes(uid));
        } catch (Throwable e) {
            TrackingClient.instance.trackEvent(String.format("Failed generating event %s", "app/netstat"), e.toString());
        }
        TrackingClient.instance.submitEvent(event);
    }
}
