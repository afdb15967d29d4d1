/*
 * Singleton front end that gates telemetry work on an integer state and runs that work as tasks on
 * its executor. States 3, 4 and 5 count as disabled and state 2 as active. init resets the state
 * to 1 and then either fails at once to state 3 or queues SdkInitTask. Events, error reports and
 * status updates are wrapped in tasks and queued only while the client is not disabled.
 * activityEvent also updates the AdIdHelper foreground flag before any state check.
 */
package app.telemetry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.locks.ReentrantLock;

import app.sdk.SdkConfig;

public final class TrackingClient implements EventListener {
    public static final TrackingClient instance = new TrackingClient();
    public final ExecutorService executor = DeviceUtils.createSingleThreadExecutor();
    /**
     * 1 after init starts, 2 active, 3 to 5 disabled; every shown read and write here goes through
     * stateLock.
     */
    public volatile int state = 1;
    /** Set once PrepareTask has registered the display and location listeners. */
    public volatile boolean prepared = false;
    public final ReentrantLock stateLock = new ReentrantLock();
    
    public final boolean isActive() {
        this.stateLock.lock();
        final int state = this.state;
        this.stateLock.unlock();
        return state == 2;
    }
    
    @Override
    public final void onEvent(final InitStatus event, final Object o) {
        // Status callbacks are dropped while disabled or before SdkCore has an instance.
        if (!this.isDisabled() && SdkCore.instance != null) {
            this.executor.execute(new ConfigApplyTask(this, event, o));
        }
    }
    
    public final void activityEvent(final int event, final Activity activity) {
        // Events are numbered from 1 and 0 raises NullPointerException; index 1 is event 2, which
        // marks the app foreground, and index 3 is event 4, which marks it background.
        if (event == 0) {
            throw null;
        }
        final int index = event - 1;
        if (index != 1) {
            if (index == 3) {
                AdIdHelper.ensureInitialized();
                AdIdHelper.instance.setInForeground(false);
            }
        } else {
            synchronized (AdIdHelper.class) {}
            AdIdHelper.instance.setInForeground(true);
        }
        // The foreground flag above is updated even when the client is disabled.
        if (this.isDisabled()) {
            return;
        }
        // Further work happens only in state 2 and only with a non-null activity.
        if (this.isActive()) {
            final SdkCore core = SdkCore.instance;
            if (activity != null) {
                Intent intent;
                try {
                    core.handleActivityEvent(event, activity.getApplicationContext());
                    // Only when EventTypes.isSame matches type 3 does it go on to read the
                    // activity's intent and queue ReferralIntentTask on the shared pool; earlier
                    // failures are reported through the core.
                    if (!EventTypes.isSame(event, 3)) {
                        return;
                    }
                    intent = activity.getIntent();
                } catch (Throwable e) {
                    core.reportError(String.format("ForterClient::activityEvent(withActivity) -> got exception: %s", e.getMessage()),
                            null);
                    return;
                }
                try {
                    ThreadPools.sharedExecutor.execute(new ReferralIntentTask(intent));
                } catch (Throwable ignored) {}
            }
        }
    }
    
    /**
     * True in states 3, 4 and 5; for example, state 4 returns true after two locked reads, and
     * state 2 returns false after three.
     */
    public final boolean isDisabled() {
        this.stateLock.lock();
        final int state = this.state;
        this.stateLock.unlock();
        if (state != 5) {
            this.stateLock.lock();
            final int state2 = this.state;
            this.stateLock.unlock();
            if (state2 != 4) {
                this.stateLock.lock();
                final int state3 = this.state;
                this.stateLock.unlock();
                if (state3 != 3) {
                    return false;
                }
            }
        }
        return true;
    }
    
    public final void setState(final int state) {
        this.stateLock.lock();
        this.state = state;
        this.stateLock.unlock();
    }
    
    /**
     * Raises INIT_FAILURE and then sets state 3 right away when the context, its application context
     * or the config is null. Otherwise initialization runs on the executor.
     */
    public final void init(final Context context, final SdkConfig sdkConfig) {
        // Resetting to 1 first keeps onEvent below from being blocked by an earlier disabled
        // state, so INIT_FAILURE can still be queued before the state becomes 3.
        this.setState(1);
        if (context == null || context.getApplicationContext() == null) {
            this.onEvent(InitStatus.INIT_FAILURE, null);
            this.setState(3);
            return;
        }
        if (sdkConfig == null) {
            this.onEvent(InitStatus.INIT_FAILURE, null);
            this.setState(3);
        }
        else {
            this.executor.execute(new SdkInitTask(this, sdkConfig, context));
        }
    }
    
    public final void trackEvent(final String message, final String details) {
        if (this.isDisabled()) {
            return;
        }
        // Both the message and the details travel in a StateUpdateTask on the executor.
        this.executor.execute(new StateUpdateTask(this, message, details));
    }
    
    public final boolean isPrepared() {
        return this.prepared;
    }

    public final void logError(final String message, final String details) {
        // Same path as trackEvent, so it is also dropped while disabled.
        this.trackEvent(message, details);
    }

    public final boolean submitEvent(final AnalyticsEvent analyticsEvent) {
        // Same as track, including its return value.
        return this.track(analyticsEvent);
    }

    public final boolean track(final AnalyticsEvent analyticsEvent) {
        // Returns true once the event is queued, not once it is sent, and false while disabled,
        // for example after a failed init.
        if (this.isDisabled()) {
            return false;
        }
        this.executor.execute(new DelayedSendTask(this, analyticsEvent));
        return true;
    }
}
