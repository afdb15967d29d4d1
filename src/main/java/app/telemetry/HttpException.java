/*
 * An IOException that carries an HTTP status code and response body, with a message combining the
 * status, reason and body.
 */
package app.telemetry;

import java.io.IOException;

public final class HttpException extends IOException {
    public final int statusCode;
    public final String responseBody;

    public HttpException(int statusCode, String reason, String responseBody) {
        // For example, 404, Not Found and {} give the message HTTP 404: Not Found. Response: {}.
        super("HTTP " + statusCode + ": " + reason + ". Response: " + responseBody);
        this.statusCode = statusCode;
        this.responseBody = responseBody;
    }
}
