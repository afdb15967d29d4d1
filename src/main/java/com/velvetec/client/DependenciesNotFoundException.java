package com.velvetec.client;

/** Thrown by {@link VelveTecClient#f()} when a geolocation check can't start. */
public class DependenciesNotFoundException extends Exception {
    public DependenciesNotFoundException(String message) {
        super(message);
    }
}
