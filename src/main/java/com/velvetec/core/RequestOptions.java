/*
 * Collects request settings (client id, token, url, timeout, age bounds, accuracy and cache flags,
 * source, mode and label) behind getters and setters. Values are stored without validation and
 * read back as stored. Nothing relates minAge to maxAge or checks the timeout.
 */
package com.velvetec.core;

public final class RequestOptions {
    /**
     * No setter exists for highAccuracy's counterpart fields beyond those shown, so each field
     * changes only through its own setter after construction.
     */
    private String clientId;
    private long timeout;
    private String token;
    private int maxAge;
    private int minAge;
    private String url;
    private Boolean highAccuracy;
    private Boolean allowCache;
    private String source;
    private String mode;
    private String label;

    /**
     * Sets defaults: strings start empty rather than null, timeout, maxAge and minAge start at -1,
     * and the two Boolean flags start null, so an untouched flag can be told apart from an
     * explicit false.
     */
    public RequestOptions() {
        this.clientId = "";
        this.timeout = -1;
        this.token = "";
        this.maxAge = -1;
        this.minAge = -1;
        this.url = "";
        this.highAccuracy = null;
        this.allowCache = null;
        this.source = "";
        this.mode = "";
        this.label = "";
    }

    public final String getClientId() {
        return this.clientId;
    }

    public final long getTimeout() {
        return this.timeout;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getToken() {
        return this.token;
    }

    public final void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public final int getMaxAge() {
        return this.maxAge;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    public final void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final int getMinAge() {
        return this.minAge;
    }

    /**
     * Accepts null, which puts the flag back in its initial unset state; setAllowCache behaves the
     * same way.
     */
    public final void setHighAccuracy(Boolean highAccuracy) {
        this.highAccuracy = highAccuracy;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final void setAllowCache(Boolean allowCache) {
        this.allowCache = allowCache;
    }

    public final void setMinAge(int minAge) {
        this.minAge = minAge;
    }

    public final void setMode(String mode) {
        this.mode = mode;
    }

    public final void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }

    public final String getSource() {
        return this.source;
    }

    public final String getLabel() {
        return this.label;
    }

    public final Boolean getAllowCache() {
        return this.allowCache;
    }

    public final Boolean getHighAccuracy() {
        return this.highAccuracy;
    }

    public final String getMode() {
        return this.mode;
    }
}
