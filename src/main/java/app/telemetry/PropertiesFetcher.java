/*
 * Fetches the remote properties document with a GET request and turns a successful, non-empty
 * decoded body into a PropertiesResult. Any failure, such as an exception, a status of 300 or more
 * or -1, or an empty or undecodable body, retries by recursing with one fewer try. Once the tries
 * run out, an empty PropertiesResult comes back, so tryCount 3 allows three attempts.
 */
package app.telemetry;

import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.UUID;

public final class PropertiesFetcher {

    public static final DecimalFormat minuteFormat = new DecimalFormat("#");

    public PropertiesFetcher() {
        minuteFormat.setRoundingMode(RoundingMode.UP);
    }

    public static PropertiesResult fetchProperties(String siteId, String userId, HttpConnector connectionFactory,
                                                   int tryCount) {
        if (tryCount <= 0) return new PropertiesResult();

        String url = null;

        HttpResponseStream response = null;
        try {
            try {
                // Whole minutes since the epoch come from integer division, so the t parameter
                // changes once a minute; a random seed makes each URL distinct.
                String timeInMinutes = minuteFormat.format(System.currentTimeMillis() / 60000L);
                String seed = UUID.randomUUID().toString();

                // The base URL can be overridden with the telemetry.cdn.url system property, and
                // each placeholder is replaced by plain text substitution; a null siteId or userId
                // throws and counts as a failed attempt.
                url = (System.getProperty("telemetry.cdn.url", "https://#SID#.cdn4.telemetry.example") + "/mob/v3/#SID#/prop.json?t=#TS#&s=#BS#&u=#UID#&r=#RT#&seed=#SEED#&bn=#BNUMBER#")
                        .replace("#SID#", siteId)
                        .replace("#UID#", userId)
                        .replace("#TS#", timeInMinutes)
                        .replace("#RT#", String.valueOf(tryCount))
                        .replace("#BS#", "YOUR_SDK_SECRET")
                        .replace("#BNUMBER#", String.valueOf(Constants.DEFAULT_VALUE))
                        .replace("#BNAME#", "2.5.1")
                        .replace("#SEED#", seed);

                // Do Properties Get Request

                HttpConfig config = connectionFactory.config;
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // The connect timeout comes from the connector's config; the read timeout is fixed
                // at 20 seconds.
                connection.setConnectTimeout(config.connectTimeout);
                connection.setReadTimeout(20000);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                connection.setDoInput(true);
                response = new HttpResponseStream(connection, HttpConnector.getResponseStream(connection));

                Response result = new Response(response);
                int statusCode = result.statusCode;
                if (!(statusCode < 300 && statusCode != -1)) {
                    // The recursive call runs before this frame's finally block, so a failed
                    // attempt's response stays open until the deeper attempts return.
                    return fetchProperties(siteId, userId, connectionFactory, tryCount - 1);
                }

                // Parse & Return Properties Result

                try {
                    String body = PayloadEncoder.decode(result.body);
                    return body != null && body.length() > 0 ?
                            new PropertiesResult(body) : fetchProperties(siteId, userId, connectionFactory, tryCount - 1);
                } catch (Throwable throwable) {
                    return fetchProperties(siteId, userId, connectionFactory, tryCount - 1);
                }
            } finally {
                RequestDispatcher.closeQuietly(response);
            }
        } catch (Throwable throwable) {
            return fetchProperties(siteId, userId, connectionFactory, tryCount - 1);
        }
    }
}
