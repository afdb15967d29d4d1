package com.velvetec.location;

import java.util.Map;

public interface SatelliteStatusSource {
    Map<Integer, SatelliteInfo> getSatellites();

    NmeaFix getCallback();

    void clearCallback();
}
