// Stand-in for the fraud tracker's server (outside code that can't be had): a small HTTP server on
// 127.0.0.1, on the port the setting telemetry.stubserver.port gives (0: any free port). It serves
// each site's remote configuration, encoded as the SDK's PayloadEncoder reads it, from the features
// set for that site, and keeps every event and error report the SDK posts, decoding encrypted ones.
package stubservers.telemetry;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TelemetryServer implements AutoCloseable {
    private final HttpServer server;
    private final Map<String, JSONArray> features = new ConcurrentHashMap<>();
    private final List<JSONObject> events = new ArrayList<>();
    private final List<JSONObject> errors = new ArrayList<>();

    public TelemetryServer() throws IOException {
        int port = Integer.getInteger("telemetry.stubserver.port", 0);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The remote configuration the site gets: its feature list. */
    public void setFeatures(String siteId, JSONArray siteFeatures) {
        features.put(siteId, siteFeatures);
    }

    public synchronized List<JSONObject> events() {
        return new ArrayList<>(events);
    }

    public synchronized List<JSONObject> errors() {
        return new ArrayList<>(errors);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String[] parts = path.split("/");
        int status = 404;
        String body = "";
        try {
            if ("GET".equals(exchange.getRequestMethod()) && parts.length == 5 && "mob".equals(parts[1]) && "prop.json".equals(parts[4])) {
                JSONArray site = features.get(parts[3]);
                if (site != null) {
                    status = 200;
                    body = Base64.getEncoder().encodeToString(site.toString().getBytes(StandardCharsets.UTF_8));
                }
            } else if ("POST".equals(exchange.getRequestMethod()) && (path.endsWith("/events") || path.endsWith("/errors"))) {
                JSONObject received = new JSONObject(read(exchange.getRequestBody()));
                if ("enc".equals(received.optString("type"))) {
                    received = new JSONObject(new String(Base64.getDecoder().decode(received.getString("data")), StandardCharsets.UTF_8));
                }
                int count;
                synchronized (this) {
                    List<JSONObject> list = path.endsWith("/events") ? events : errors;
                    list.add(received);
                    count = list.size();
                }
                status = 200;
                body = new JSONObject().put("received", count).toString();
            }
        } catch (Exception e) {
            status = 400;
            body = String.valueOf(e.getMessage());
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toString("UTF-8");
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
