package app.telemetry;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/** A response stream read from the connection's input. */
public abstract class BaseResponseStream extends AbstractResponseStream {
    public BaseResponseStream(HttpURLConnection connection, InputStream stream, OutputStream outputStream) {
        super(connection, stream, outputStream);
    }
}
