package com.velvetec.client;

/** Thrown by {@link VelveTecClient#f()} when a geolocation check can't start. */
public class PermissionNotGrantedException extends Exception {
    public PermissionNotGrantedException(String message) {
        super(message);
    }
}
