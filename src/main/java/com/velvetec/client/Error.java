package com.velvetec.client;

/** The error a failed geolocation check reports, with the code the workers pass in their data. */
public enum Error {
    NONE(0),
    SERVER_COMMUNICATION(1),
    UNEXPECTED(2);

    private final int code;

    Error(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
