/*
 * Process-wide suspension flag with a 10-second grace window: isWithinGrace is true while
 * suspended or for 10 seconds after any setSuspended call, even one clearing the flag. For
 * example, setSuspended(false) at time T blocks canSend until T plus 10000 ms, and the initial -1
 * stamp puts the window far in the past.
 */
package app.telemetry;

public final class SuspendGuard {

    private static final int GRACE_MS = 10 * 1000;

    public static final SuspendGuard instance = new SuspendGuard();

    public boolean suspended = false;   // hard suspended?
    public long suspendedAt = -1;       // timestamp

    public synchronized boolean isWithinGrace() {
        return suspended ||
                (suspendedAt + GRACE_MS >= System.currentTimeMillis());
    }

    public synchronized boolean isOutsideGrace() {
        return !isWithinGrace();
    }

    public synchronized boolean canSend() {
        SdkCore core = SdkCore.instance;

        return core.isReady()
                && core.getConfig().isEnabled()
                && !isWithinGrace();
    }


    public synchronized void setSuspended(boolean value) {
        suspended = value;
        suspendedAt = System.currentTimeMillis();
    }

    public static synchronized void reset() {
    }

}
