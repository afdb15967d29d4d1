package app.telemetry;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/** A request's connection with its response input and request output. */
public abstract class AbstractResponseStream implements Closeable {
    public final HttpURLConnection connection;
    public final InputStream stream;
    public final OutputStream outputStream;

    public AbstractResponseStream(HttpURLConnection connection, InputStream stream, OutputStream outputStream) {
        this.connection = connection;
        this.stream = stream;
        this.outputStream = outputStream;
    }

    @Override
    public abstract void close() throws IOException;
}
