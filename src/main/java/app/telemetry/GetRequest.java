/*
 * Tracked request built with type code 1, a URL and a listener.
 */
package app.telemetry;

public final class GetRequest extends TrackedEvent {

    public GetRequest(String url, CompositeEventListener listener) {
        super(1, url, listener);
    }
}
