/*
 * Runnable that removes expired events through an iterator over the owner's buffer, inspecting at
 * most limit events per run.
 */
package app.telemetry;

import java.util.Iterator;

public final class ExpiredEventPruner implements Runnable {

    public final EventsBuffer owner;
    public final Iterator<AnalyticsEvent> iterator;
    public final int limit;

    public ExpiredEventPruner(EventsBuffer owner, Iterator<AnalyticsEvent> iterator, int limit, long expirationTimeMs) {
        this.owner = owner;
        this.iterator = iterator;
        this.limit = limit;
    }

    @Override
    public void run() {
        // Starting at 1 makes the loop inspect exactly limit events: with limit 3, count goes 1,
        // 2, 3 and stops at 4, and limit 0 inspects none.
        int count = 1;

        while (iterator.hasNext() && (count <= limit)) {
            count++;
            AnalyticsEvent event = iterator.next();

            owner.getClass();
            if (EventsBuffer.isExpired(event)) iterator.remove();
        }

        System.currentTimeMillis();
    }

}
