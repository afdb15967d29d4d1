package com.jallelor.sdk.utils;

import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;

/*
 * A thread which dispatches the latest queued object after waiting for a given amount of time. Newer submitted
 * objects clear the queue of older submitted objects.
 */
public final class LatestDispatcher<T> extends Thread {
    private boolean running = true;
    private BlockingDeque<T> queue;
    private Callback<T> callback;
    private long delayMillis = 350;    // minimum delay between dispatches

    public LatestDispatcher(final Callback<T> callback) {
        // Capacity one, together with the clear in submit, keeps only the newest object pending.
        this.queue = new LinkedBlockingDeque<>(1);
        this.callback = callback;
        this.start();
    }

    public final void shutdown() {
        this.running = false;
        this.interrupt();
    }

    @Override
    public final void run() {
        // Zero on the first pass, so the first object is dispatched without waiting.
        long delay = 0;
        while (running) {
            try {
                Thread.sleep(delay);
                T t = queue.take();
                // Drops an object taken after shutdown() cleared the flag.
                if (running) {
                    callback.call(t);
                }
            } catch (InterruptedException ignored) {
                // woken by shutdown() or setDelay(); the loop re-checks the state
            }
            delay = delayMillis;
        }
        callback = null;
    }

    /**
     * Synchronized and the only adder, so the offer after clear always finds room.
     */
    public synchronized final void submit(final T t) {
        queue.clear();
        queue.offer(t);    // submit the latest object
    }

    public final void setDelay(final long delayMillis) {
        this.delayMillis = delayMillis;
        // Cuts a running sleep short; the new delay applies from the next pass.
        this.interrupt();
    }

    public interface Callback<T> {
        void call(T t);
    }
}
