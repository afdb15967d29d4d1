package com.velvetec.internal;

import com.velvetec.client.Error;
import com.velvetec.client.ErrorSubCategory;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;

/**
 * The Carbon API client: the handshake (GET host/handshake) gives the public key, and the
 * geolocation request (POST host/geolocation, JSON) gives the geo packet. Both send the API key
 * (X-Api-Key) and tell their observer the answer's body (null when the server gave none). After
 * each call getErrorCode is Error.NONE, or SERVER_COMMUNICATION with getSubCategory the HTTP status
 * (or SERVER_NOT_RESPONDING when no answer came).
 */
public class CarbonService extends Observable {
    private static final int TIMEOUT_MILLIS = 30000;
    private final String host;
    private final String apiKey;
    private volatile int errorCode = Error.NONE.getCode();
    private volatile int subCategory = ErrorSubCategory.NONE.getCode();

    public CarbonService(String host, String apiKey) {
        this.host = host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
        this.apiKey = apiKey;
    }

    /** The request body comes sealed by the worker, so the service itself does not use the cipher. */
    public void setCipher(Object cipher) {
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getSubCategory() {
        return subCategory;
    }

    public void handshake(Observer observer) {
        observer.update(this, call("handshake", null));
    }

    public void requestGeolocation(JSONObject body, Observer observer) {
        observer.update(this, call("geolocation", body.toString()));
    }

    /** The answer's fields as a map (null when it is not a JSON object). */
    public AbstractMap<String, Object> parseResponse(String text, boolean wrapped) {
        try {
            JSONObject json = new JSONObject(text);
            HashMap<String, Object> values = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = json.get(key);
                values.put(key, value instanceof JSONObject ? value.toString() : value);
            }
            return values;
        } catch (Exception e) {
            return null;
        }
    }

    private String call(String path, String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(host + "/" + path).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestProperty("X-Api-Key", apiKey);
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            boolean ok = status >= 200 && status < 300;
            errorCode = ok ? Error.NONE.getCode() : Error.SERVER_COMMUNICATION.getCode();
            subCategory = ok ? ErrorSubCategory.NONE.getCode() : status;
            return read(ok ? connection.getInputStream() : connection.getErrorStream());
        } catch (IOException e) {
            errorCode = Error.SERVER_COMMUNICATION.getCode();
            subCategory = ErrorSubCategory.SERVER_NOT_RESPONDING.getCode();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = stream.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
