package app.telemetry;

import java.io.InputStream;

/** The server's answer: status code (-1 when none could be read) and body text. */
public final class Response {
    public final int statusCode;
    public final String body;

    public Response(String body, int statusCode) {
        this.body = body;
        this.statusCode = statusCode;
    }

    /** Reads the status and the body of a finished request. */
    public Response(AbstractResponseStream stream) {
        int code = -1;
        String text = null;
        try {
            code = stream.connection.getResponseCode();
            InputStream in = stream.stream != null ? stream.stream : HttpConnector.getResponseStream(stream.connection);
            if (in != null) {
                text = StreamUtils.readAll(StreamUtils.openUtf8Reader(in));
            }
        } catch (Exception ignored) {
        }
        this.statusCode = code;
        this.body = text;
    }
}
