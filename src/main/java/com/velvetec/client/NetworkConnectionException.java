package com.velvetec.client;

/** Thrown by {@link VelveTecClient#f()} when a geolocation check can't start. */
public class NetworkConnectionException extends Exception {
    public NetworkConnectionException(String message) {
        super(message);
    }
}
