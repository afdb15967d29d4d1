package app.telemetry;

import java.util.Iterator;

/**
 * Sends up to limit queued events, each as one request to the events endpoint, removing them from
 * the queue; expired events are removed without being sent.
 */
public final class QueueDrainTask implements Runnable {
    public final EventsBuffer owner;
    public final Iterator<AnalyticsEvent> iterator;
    public final int limit;

    public QueueDrainTask(EventsBuffer owner, Iterator<AnalyticsEvent> iterator, int limit, long startTimeMs) {
        this.owner = owner;
        this.iterator = iterator;
        this.limit = limit;
    }

    @Override
    public void run() {
        SdkCore core = SdkCore.instance;
        EventSender sender = core.sender;
        String url = core.getConfig().getBaseApiUrl() + "/events";
        int count = 0;
        while (iterator.hasNext() && count < limit) {
            count++;
            AnalyticsEvent event = iterator.next();
            iterator.remove();
            if (!EventsBuffer.isExpired(event) && sender != null) {
                sender.sendEvent(url, sender.buildEventJson(event));
            }
        }
    }
}
