/*
 * Schedules one task on a new Timer thread when constructed; cancelTimer discards the task if it
 * is called before the task fires.
 */
package com.jallelor.sdk.utils;

import java.util.Timer;
import java.util.TimerTask;

public final class DelayedRunner {
    private Timer timer = new Timer();

    public DelayedRunner(final Runnable runnable) {
        // Hands the runnable to AppUtils after a one-second delay.
        this.timer.schedule(new TimerTask() {
            @Override
            public final void run() {
                AppUtils.postToMainThread(runnable);
                // Cancelling here lets the Timer's thread exit after this single run.
                DelayedRunner.this.timer.cancel();
            }
        }, 1000L);
    }

    public final void cancelTimer() {
        this.timer.cancel();
    }
}
