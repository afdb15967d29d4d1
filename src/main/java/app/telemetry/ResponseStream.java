/*
 * Request stream whose close checks the HTTP status: a status of 300 or more reads the error body
 * and throws HttpException with the status, message and body, so a 503 throws with its text. The
 * connection is disconnected and the output stream closed even when reading the status itself
 * throws.
 */
package app.telemetry;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public final class ResponseStream extends AbstractResponseStream {

    public ResponseStream(HttpURLConnection connection, OutputStream outputStream) {
        super(connection, null, outputStream);
    }

    /**
     * Closes this stream and releases any system resources associated with it.
     *
     * @throws IOException if an I/O error occurs
     */
    @Override
    public void close() throws IOException {
        try {
            final int httpStatusCode = connection.getResponseCode();
            if (httpStatusCode >= HttpURLConnection.HTTP_MULT_CHOICE) {
                String responseMessage;
                InputStream responseStream = null;
                try {
                    responseStream = HttpConnector.getResponseStream(connection);
                    responseMessage = StreamUtils.readAll(StreamUtils.openUtf8Reader(responseStream));
                } catch (IOException ex) {
                    // An unreadable error body still ends in HttpException, with this text in
                    // place of the body.
                    responseMessage = "Could not read response body for rejected message: " + ex.toString();
                } finally {
                    if (null != responseStream) {
                        try {
                            responseStream.close();
                        } catch (final IOException ex) {
                        }
                    }
                }
                throw new HttpException(httpStatusCode, connection.getResponseMessage(), responseMessage);
            }
        } finally {
            // Also runs after the throw, so the connection is released on every path.
            connection.disconnect();

            if (null != outputStream) {
                try {
                    outputStream.close();
                } catch (final IOException e) {
                }
            }
        }
    }

}
