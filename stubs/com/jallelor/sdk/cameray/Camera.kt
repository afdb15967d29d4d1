// Stand-in for the device camera behind the SDK (the camera hardware and its preview pipeline):
// where the camera would write frames, preview sizes, prompts and progress into the SDK's shared
// streams, a test or run writes them into [Camera.feed].
package com.jallelor.sdk.cameray

import com.jallelor.sdk.events.SharedStateStreams
import com.jallelor.sdk.events.StateStreams
import com.jallelor.sdk.events.StreamSource
import com.jallelor.sdk.statemachine.CameraOptions
import com.jallelor.sdk.statemachine.CameraStreams
import com.jallelor.sdk.utils.LuxCurve
import kotlinx.coroutines.flow.MutableStateFlow

class Camera : CameraOptions.Owner {
    val feed: StateStreams = SharedStateStreams()
    val luxCurve = MutableStateFlow(LuxCurve.defaultCurve)

    fun streams(): StreamSource = CameraStreams.of(feed, this, luxCurve)

    companion object {
        /** The camera the next activity opens; a test sets it to feed that activity. */
        @JvmStatic
        var next: Camera? = null

        @JvmStatic
        fun open(): Camera = next ?: Camera()
    }
}
