/*
 * Holds a username, password and token as plain mutable fields; each setter stores its argument as
 * given, with no checks, so null or empty values pass straight through to the getters.
 */
package com.velvetec.core;

public final class Credentials {
    private String username;
    private String password;
    private String token;

    public final String getToken() {
        return this.token;
    }

    public final void setUsername(String username) {
        this.username = username;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final String getPassword() {
        return this.password;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final String getUsername() {
        return this.username;
    }
}
