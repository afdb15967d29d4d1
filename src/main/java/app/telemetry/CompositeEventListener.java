package app.telemetry;

import java.util.Iterator;

/**
 * Fans one result out to every postprocessor registered on the sender, in list order.
 */
public final class CompositeEventListener implements ResultCallback {
    public final EventSender registry;

    public CompositeEventListener(EventSender eventSender) {
        this.registry = eventSender;
    }

    @Override
    public final void onResult(TrackedEvent trackedEvent, Response response) {
        // Each element is cast to ResultCallback, so any other type in the list throws here.
        Iterator it = this.registry.postprocessors.iterator();
        while (it.hasNext()) {
            ((ResultCallback) it.next()).onResult(trackedEvent, response);
        }
    }
}
