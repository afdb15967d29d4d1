package com.jallelor.sdk.statemachine

import com.jallelor.sdk.cameray.Orientation

/** Settings of the liveness camera: which orientation its activity runs in. */
class CameraOptions(val camera: Camera) {
    class Camera(val orientation: Orientation)

    /** Whoever owns the camera streams. */
    interface Owner
}
