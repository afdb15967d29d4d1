/*
 * Tracked request with type code 2 whose JSON body is turned into a string once, at construction.
 */
package app.telemetry;

import org.json.JSONObject;

public final class PostRequest extends TrackedEvent {

    public final String body;

    public PostRequest(String url, JSONObject body, CompositeEventListener listener) {
        super(2, url, listener);
        this.body = body.toString();
    }

}
