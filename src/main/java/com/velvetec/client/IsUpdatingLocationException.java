package com.velvetec.client;

/** Thrown by {@link VelveTecClient#f()} when a geolocation check can't start. */
public class IsUpdatingLocationException extends Exception {
    public IsUpdatingLocationException(String message) {
        super(message);
    }
}
