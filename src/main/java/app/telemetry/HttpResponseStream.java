package app.telemetry;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class HttpResponseStream extends BaseResponseStream {
    @Override
    public final void close() {
        this.connection.disconnect();
        InputStream stream = this.stream;
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException unused) {
            }
        }
    }

    public HttpResponseStream(HttpURLConnection httpURLConnection, InputStream inputStream) {
        super(httpURLConnection, inputStream, null);
    }
}
