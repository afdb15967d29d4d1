package com.velvetec.client;

/** Why the app asks for a geolocation check; sent with the request. */
public enum ReasonCode {
    d
}
