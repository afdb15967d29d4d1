package app.telemetry;

import android.content.Context;

/** Rebuilds the sender's headers from the configuration now in force. */
public final class NetworkConfigTask implements Runnable {
    public final Context context;

    public NetworkConfigTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        EventSender sender = SdkCore.instance.sender;
        if (sender != null) {
            sender.refreshHeaders();
        }
    }
}
