package com.velvetec.client;

/**
 * What a Carbon API error was, beside its Error: a server that answers with an HTTP error reports
 * that status as the sub category (412: the public key was rotated).
 */
public enum ErrorSubCategory {
    NONE(0),
    SERVER_NOT_RESPONDING(1);

    private final int code;

    ErrorSubCategory(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
