package app.telemetry;

import app.config.SdkConfig;

import java.nio.charset.Charset;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

import org.json.JSONObject;

/**
 * In-memory queue of analytics events. Pruning and draining run on one single-thread executor, so
 * those tasks never overlap.
 */
public final class EventsBuffer {
    public final ConcurrentLinkedQueue events_queue;
    public final ExecutorService executor;

    // A missing event, or one read without a configuration, counts as expired
    public static boolean isExpired(AnalyticsEvent analyticsEvent) {
        SdkCore sdkCore = SdkCore.instance;
        SdkConfig sdkConfig;
        // The config is read under the SdkCore lock so a concurrent swap is seen as a whole.
        synchronized (sdkCore) {
            sdkConfig = sdkCore.config;
        }
        // With a TTL of 60 seconds, an event stamped at 1,000,000 ms expires once the clock passes
        // 1,060,000 ms.
        return analyticsEvent == null || sdkConfig == null || analyticsEvent.getTimestamp() + (sdkConfig.getEventTtlSeconds() * 1000) < System.currentTimeMillis();
    }

    public EventsBuffer() {
        this.events_queue = new ConcurrentLinkedQueue();
        this.executor = DeviceUtils.createSingleThreadExecutor();
    }

    public final void flushEvents() {
        long currentTimeMillis = System.currentTimeMillis();
        // Size and time are captured on the calling thread and handed to the task with the queue's
        // weakly consistent iterator.
        int size = this.events_queue.size();
        ConcurrentLinkedQueue concurrentLinkedQueue = this.events_queue;
        this.executor.execute(new ExpiredEventPruner(this, concurrentLinkedQueue.iterator(), size, currentTimeMillis));
        System.currentTimeMillis();
    }

    /**
     * The event is silently ignored when the SDK is not ready, the event is expired or too large,
     * the buffer is full, or validation drops it. Exceptions are swallowed too.
     */
    public final void addEvent(AnalyticsEvent analyticsEvent) {
        boolean drop;
        try {
            if (SdkCore.instance.isReady(false)) {
                if (fitsSizeLimit(analyticsEvent)) {
                    SdkCore sdkCore = SdkCore.instance;
                    SdkConfig sdkConfig;
                    synchronized (sdkCore) {
                        sdkConfig = sdkCore.config;
                    }
                    // A full buffer rejects the new event; queued events are kept.
                    if (this.events_queue.size() >= sdkConfig.getMaxBufferedEvents()) {
                        return;
                    }
                    // Validation applies only to JsonEvent instances, and only while filtering is
                    // enabled.
                    if (sdkConfig.isFilteringEnabled() && (analyticsEvent instanceof JsonEvent)) {
                        drop = EventValidator.shouldDrop((JsonEvent) analyticsEvent);
                    } else {
                        drop = false;
                    }
                    if (!drop) {
                        analyticsEvent.getEventType();
                        this.events_queue.add(analyticsEvent);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Size is counted in UTF-8 bytes of the typed JSON and must be strictly below the limit: with
     * a limit of 1024, a 1024-byte event fails. Expired or unserialisable events, and any
     * exception, give false.
     */
    public static boolean fitsSizeLimit(AnalyticsEvent analyticsEvent) {
        try {
            if (!isExpired(analyticsEvent)) {
                SdkCore sdkCore = SdkCore.instance;
                SdkConfig sdkConfig;
                synchronized (sdkCore) {
                    sdkConfig = sdkCore.config;
                }
                JSONObject json = analyticsEvent.toJsonWithType();
                String serialized = json == null ? null : json.toString();
                if (serialized == null) {
                    return false;
                }
                long length = serialized.getBytes(Charset.forName("UTF-8")).length;
                analyticsEvent.getEventType();
                return length < sdkConfig.getMaxEventSize();
            }
            return false;
        } catch (Exception e) {
            e.getMessage();
            return false;
        }
    }

    /**
     * Returns true when the queue is empty or a drain task was queued. Returns false when not
     * ready, after pruning, or on failure.
     */
    public final boolean trySendAllEvents() {
        boolean result = false;
        SdkCore sdkCore = SdkCore.instance;
        if (sdkCore.isReady(false)) {
            int size = this.events_queue.size();
            if (size != 0) {
                SdkConfig sdkConfig;
                try {
                    int i = 0;
                    // The size is re-read because events may have arrived since the emptiness
                    // check.
                    size = this.events_queue.size();
                    EventSender sender = sdkCore.sender;
                    if (sender != null) {
                        i = sender.dispatcher.pendingCount.intValue();
                    }
                    synchronized (sdkCore) {
                        sdkConfig = sdkCore.config;
                    }
                    // Events pending in the dispatcher count against the same limit. For example,
                    // 80 queued plus 30 pending against 100 triggers pruning.
                    if (size + i > sdkConfig.getMaxBufferedEvents()) {
                        // Too many events in memory: prune instead of sending
                        flushEvents();
                        return result;
                    } else {
                        long currentTimeMillis = System.currentTimeMillis();
                        size = this.events_queue.size();
                        ConcurrentLinkedQueue concurrentLinkedQueue = this.events_queue;
                        this.executor.execute(new QueueDrainTask(this, concurrentLinkedQueue.iterator(), size, currentTimeMillis));
                        System.currentTimeMillis();
                    }
                    return true;
                } catch (RejectedExecutionException e) {
                    sdkCore.logError(String.format("EventsBuffer::internalSendAllEvents() Failed to execute submission, got ex: %s", e.getMessage()), null);
                } catch (Exception e2) {
                    e2.getMessage();
                    sdkCore.logError("Failed to create a thread that will process all buffered events.", null);
                }
            } else {
                return true;
            }
        }
        return result;
    }
}
