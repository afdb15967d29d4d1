package com.velvetec.internal;

/** Where the Carbon API is (its base URL) and the API key the SDK sends it. */
public final class CarbonEntity {
    private final String host;
    private final String apiKey;

    public CarbonEntity(String host, String apiKey) {
        this.host = host;
        this.apiKey = apiKey;
    }

    public String getHost() {
        return host;
    }

    public String getApiKey() {
        return apiKey;
    }
}
