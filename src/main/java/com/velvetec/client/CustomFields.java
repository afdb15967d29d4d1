package com.velvetec.client;

import java.util.LinkedHashMap;
import java.util.Map;

/** Extra key-value fields sent with a geolocation request. */
public class CustomFields {
    final Map<String, String> values = new LinkedHashMap<>();

    public void b(String key, String value) {
        values.put(key, value);
    }
}
