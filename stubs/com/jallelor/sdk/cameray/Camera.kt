// Stand-in for the device camera behind the SDK (the camera hardware and its preview pipeline):
// it holds the flows a camera fills, and a test or run feeds them the frames, preview sizes,
// prompts and progress values it makes.
package com.jallelor.sdk.cameray

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.util.Size
import com.jallelor.sdk.events.CaptureSession
import com.jallelor.sdk.events.DefaultEvent
import com.jallelor.sdk.events.DoState
import com.jallelor.sdk.events.FlowEvents
import com.jallelor.sdk.events.Signal
import com.jallelor.sdk.events.StreamSource
import com.jallelor.sdk.facestate.FaceState
import com.jallelor.sdk.statemachine.CameraFlows
import com.jallelor.sdk.statemachine.CameraOptions
import com.jallelor.sdk.utils.LuxCurve
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class Camera {
    val frames = MutableStateFlow(FlowEvents.FrameEntry(null))
    val previewSize = MutableStateFlow(Size(640, 480))
    val prompts = MutableSharedFlow<CaptureSession.CaptureCollector>(extraBufferCapacity = 16)
    val blurProgress = MutableSharedFlow<FlowEvents.NestedNewEvent>(extraBufferCapacity = 16)
    val flowStates = MutableSharedFlow<FlowEvents.FlowState>(extraBufferCapacity = 16)
    val faceBoxes = MutableSharedFlow<DoState>(extraBufferCapacity = 16)
    val frameIndices = MutableSharedFlow<Int>(extraBufferCapacity = 16)
    val outcomes = MutableSharedFlow<CaptureSession.OutcomeEvent>(extraBufferCapacity = 16)
    val results = MutableSharedFlow<DefaultEvent>(extraBufferCapacity = 16)
    val lastFrame = MutableStateFlow<Bitmap?>(null)

    fun streams(): StreamSource = CameraFlows(
        object : CameraOptions.Owner {},
        MutableSharedFlow<SurfaceTexture>(),
        MutableStateFlow(CameraState2.PREVIEWING),
        previewSize,
        frameIndices,
        MutableStateFlow(FaceState.NO_FACE),
        MutableStateFlow(Orientation.PORTRAIT),
        MutableStateFlow(Orientation.PORTRAIT),
        MutableStateFlow(LuxCurve.defaultCurve),
        MutableStateFlow(Size(640, 480)),
        faceBoxes,
        MutableStateFlow(CaptureSession.Event(1f)),
        frames,
        MutableSharedFlow<CaptureSession.VoidDoEvent>(),
        outcomes,
        prompts,
        flowStates,
        blurProgress,
        results,
        MutableSharedFlow<Signal>(),
        MutableStateFlow(""),
        lastFrame,
    )

    companion object {
        /** The camera the next activity opens; a test sets it to feed that activity. */
        @JvmStatic
        var next: Camera? = null

        @JvmStatic
        fun open(): Camera = next ?: Camera()
    }
}
