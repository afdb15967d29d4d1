// Stand-in for Google Play services' geofencing request (not served here): built from the geofences
// to add, which the geofencing stand-in does not watch.
package com.google.android.gms.location;

import java.util.List;

public final class GeofencingRequest {
    private GeofencingRequest() {
    }

    public static final class Builder {
        public Builder setInitialTrigger(int trigger) {
            return this;
        }

        public Builder addGeofences(List<Geofence> list) {
            return this;
        }

        public GeofencingRequest build() {
            return new GeofencingRequest();
        }
    }
}
