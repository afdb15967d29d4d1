package app.telemetry;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/** Opens the tracker's HTTP connections. */
public final class HttpConnector {
    public final HttpConfig config;

    public HttpConnector(HttpConfig config) {
        this.config = config;
    }

    /** The response body, or the error body when the server answered with an error status. */
    public static InputStream getResponseStream(HttpURLConnection connection) throws IOException {
        try {
            return connection.getInputStream();
        } catch (IOException e) {
            InputStream error = connection.getErrorStream();
            if (error == null) {
                throw e;
            }
            return error;
        }
    }

    /**
     * Opens a POST to url with the given headers; the connect timeout grows with the event's retries
     * as in RequestDispatcher.execute. The body goes to the returned stream's output.
     */
    public AbstractResponseStream openPostConnection(String url, Map<String, String> headers, RequestContext context) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        context.dispatcher.loadConfig();
        TrackedEvent event = context.event;
        int retryCount = event.refCount.get();
        event.weight = retryCount == 0 ? (float) context.dispatcher.config.getInitialSocketTimeout()
                : event.weight + context.dispatcher.config.getTimeoutBackoffMultiplier() * event.weight;
        connection.setConnectTimeout(Math.round(event.weight));
        connection.setReadTimeout(20000);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        connection.setDoInput(true);
        connection.setDoOutput(true);
        return new ResponseStream(connection, connection.getOutputStream());
    }
}
