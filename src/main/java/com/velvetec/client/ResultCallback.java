package com.velvetec.client;

/** The result callbacks the SDK knows by key; this build defines none. */
public enum ResultCallback {
    ;

    public String getKey() {
        return name();
    }
}
