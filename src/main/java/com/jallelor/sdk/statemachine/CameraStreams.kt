package com.jallelor.sdk.statemachine

import com.jallelor.sdk.events.StateStreams
import com.jallelor.sdk.events.StreamSource
import com.jallelor.sdk.utils.LuxCurve
import kotlinx.coroutines.flow.MutableStateFlow

/** Builds the read view of the camera streams over the shared set that the camera writes. */
object CameraStreams {
    @JvmStatic
    fun of(streams: StateStreams, owner: CameraOptions.Owner, luxCurve: MutableStateFlow<LuxCurve>): StreamSource =
        CameraFlows(
            owner,
            streams.surfaceTextures,
            streams.cameraState,
            streams.previewSize,
            streams.intEvents,
            streams.faceState,
            // CameraFlows reads its sensor-orientation argument as getDeviceOrientation() and its
            // device-orientation argument as getOrientation(), so each name reads the same stream.
            streams.orientation,
            streams.deviceOrientation,
            luxCurve,
            streams.surfaceSize,
            streams.sessionState,
            streams.voidIfState,
            streams.thisState,
            streams.voidDoEvents,
            streams.voidIntEvents,
            streams.voidForEvents,
            streams.nestedDoEvents,
            streams.nestedNewEvents,
            streams.defaultEvents,
            streams.throwsEvents,
            streams.statusText,
            streams.frameBitmap,
        )
}
