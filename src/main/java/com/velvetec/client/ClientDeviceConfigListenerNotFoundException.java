package com.velvetec.client;

/** Thrown by {@link VelveTecClient#f()} when a geolocation check can't start. */
public class ClientDeviceConfigListenerNotFoundException extends Exception {
    public ClientDeviceConfigListenerNotFoundException(String message) {
        super(message);
    }
}
