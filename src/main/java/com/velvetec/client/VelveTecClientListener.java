package com.velvetec.client;

/** Receives the outcome of a geolocation check: the signed packet, or the error. */
public interface VelveTecClientListener {
    void onGeolocationAvailable(String geoPacket);

    void onGeolocationFailed(Error error, String message);
}
