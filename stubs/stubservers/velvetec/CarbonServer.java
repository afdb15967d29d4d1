// Stand-in for the Carbon API (outside code that can't be had): a small HTTP server on 127.0.0.1,
// on the port the setting velvetec.carbon.port gives (0: any free port). It answers as the SDK's
// CarbonService reads it: GET /handshake gives {"public_key": ...}; POST /geolocation takes the
// geo package (JSON with a "seal") and gives {"geo_packet": ...}, the Base64 of the package it
// received, the key it was sealed under and the server's time. Both need the API key it was made
// with (401 otherwise); after rotateKey a geolocation request answers 412 until the next handshake.
package stubservers.velvetec;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

import org.json.JSONObject;

public final class CarbonServer implements AutoCloseable {
    private final HttpServer server;
    private final String apiKey;
    private volatile String publicKey = UUID.randomUUID().toString();
    private volatile boolean rotated;

    public CarbonServer(String apiKey) throws IOException {
        this.apiKey = apiKey;
        int port = Integer.getInteger("velvetec.carbon.port", 0);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Gives the server a new public key; requests sealed under the old one are refused (412). */
    public void rotateKey() {
        publicKey = UUID.randomUUID().toString();
        rotated = true;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!apiKey.equals(exchange.getRequestHeaders().getFirst("X-Api-Key"))) {
                send(exchange, 401, new JSONObject().put("error", "unknown api key"));
            } else if (exchange.getRequestURI().getPath().endsWith("/handshake")) {
                rotated = false;
                send(exchange, 200, new JSONObject().put("public_key", publicKey));
            } else if (exchange.getRequestURI().getPath().endsWith("/geolocation")
                    && "POST".equals(exchange.getRequestMethod())) {
                JSONObject geoPackage = new JSONObject(new String(exchange.getRequestBody().readAllBytes(),
                        StandardCharsets.UTF_8));
                if (rotated) {
                    send(exchange, 412, new JSONObject().put("error", "public key rotated"));
                } else if (!geoPackage.has("seal")) {
                    send(exchange, 400, new JSONObject().put("error", "no seal"));
                } else {
                    String packet = new JSONObject().put("package", geoPackage).put("key", publicKey)
                            .put("time", System.currentTimeMillis()).toString();
                    send(exchange, 200, new JSONObject().put("geo_packet",
                            Base64.getEncoder().encodeToString(packet.getBytes(StandardCharsets.UTF_8))));
                }
            } else {
                send(exchange, 404, new JSONObject().put("error", "no such endpoint"));
            }
        } catch (Exception e) {
            send(exchange, 500, new JSONObject(java.util.Map.of("error", String.valueOf(e))));
        }
    }

    private static void send(HttpExchange exchange, int status, JSONObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
