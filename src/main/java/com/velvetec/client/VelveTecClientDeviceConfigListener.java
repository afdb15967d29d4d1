package com.velvetec.client;

import java.util.Set;

/** Asked when location services are off; returns whether the check should go on anyway. */
public interface VelveTecClientDeviceConfigListener {
    boolean onLocationServicesDisabled(Set set);
}
