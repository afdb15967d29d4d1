/*
 * Queues a StartupTask on the shared thread pool only when SuspendGuard reports it is outside its
 * grace period; any error while scheduling is swallowed.
 */
package app.telemetry;

import android.content.Context;

public abstract class StartupTrigger {

    public static void triggerBackgroundTask(Context context) {
        synchronized (SuspendGuard.class) {
        }
        if (SuspendGuard.instance.isOutsideGrace()) {
            try {
                ThreadPools.sharedExecutor.execute(new StartupTask(context));
            } catch (Throwable unused) {
            }
        }
    }
}
