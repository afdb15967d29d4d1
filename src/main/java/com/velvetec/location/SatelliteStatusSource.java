/*
 * Declares access to satellites by id, the latest fix, and its reset.
 */
package com.velvetec.location;

import java.util.Map;

public interface SatelliteStatusSource {
    Map<Integer, SatelliteInfo> getSatellites();

    FixLocation getCallback();

    void clearCallback();
}
