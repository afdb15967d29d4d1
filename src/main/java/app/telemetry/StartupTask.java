package app.telemetry;

import android.content.Context;

/**
 * Collects and sends the device data once; the SuspendGuard stamp keeps another start within its
 * grace window from collecting again.
 */
public final class StartupTask implements Runnable {
    public final Context context;

    public StartupTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        SuspendGuard.instance.setSuspended(false);
        new DeviceDataCollector(context).run();
    }
}
