/*
 * Runnable that turns the data URI of an Intent into a REFERRER event submitted through
 * TrackingClient. The event is sent only when no referralEvent config exists or that config is not
 * enabled. Failures are reported as a ReportTask on the client's executor unless the client is
 * disabled, and the outer catch keeps any Throwable from leaving run.
 */
package app.telemetry;

import android.content.Intent;
import android.net.Uri;

import events.EventType;

public final class ReferralIntentTask implements Runnable {

    public final Intent intent;

    @Override
    public final void run() {
        try {
            Intent intent2 = this.intent;
            if (intent2 != null) {
                try {
                    FeatureConfig findConfig = ConfigLookup.findConfig("referralEvent");
                    if (findConfig == null || !findConfig.isEnabled()) {
                        Uri data = intent2.getData();
                        // Intents without a data URI produce no event.
                        if (data != null) {
                            TrackingClient.instance.submitEvent(new TrackEvent(System.currentTimeMillis(), EventType.REFERRER, data.toString()));
                        }
                    }
                } catch (Throwable th) {
                    TrackingClient tracker = TrackingClient.instance;
                    String message = "generateAndQueueReferralEvent failed: " + th;
                    if (!tracker.isDisabled()) {
                        tracker.executor.execute(new ReportTask(tracker, message));
                    }
                }
            }
        } catch (Throwable unused) {
        }
    }

    public ReferralIntentTask(Intent intent2) {
        this.intent = intent2;
    }
}
