package com.velvetec.client;

/** Thrown by {@link VelveTecClient#f()} when a geolocation check can't start. */
public class GeolocationInProgressException extends Exception {
    public GeolocationInProgressException(String message) {
        super(message);
    }
}
