package com.jallelor.sdk.statemachine

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.util.Size
import com.jallelor.sdk.cameray.CameraState2
import com.jallelor.sdk.cameray.Orientation
import com.jallelor.sdk.events.CaptureSession
import com.jallelor.sdk.events.FlowEvents
import com.jallelor.sdk.events.FrameEvent
import com.jallelor.sdk.events.ResultEvent
import com.jallelor.sdk.events.Signal
import com.jallelor.sdk.events.StreamSource
import com.jallelor.sdk.face.FaceState
import com.jallelor.sdk.utils.LuxCurve
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Adapts the constructor's flows to StreamSource. Each member returns the very flow instance it
 * was given, not a wrapper, so values emitted or set through the interface reach every other
 * holder of that instance.
 */
internal class CameraFlows(
    private val owner: CameraOptions.Owner,
    private val surfaceTexturesSource: MutableSharedFlow<SurfaceTexture>,
    private val cameraState: StateFlow<CameraState2>,
    private val previewSize: StateFlow<Size>,
    private val frameIndices: MutableSharedFlow<Int>,
    private val cameraInfo: StateFlow<FaceState>,
    private val deviceOrientationSource: MutableStateFlow<Orientation>,
    private val sensorOrientation: MutableStateFlow<Orientation>,
    private val statusState: MutableStateFlow<LuxCurve>,
    private val captureSize: MutableStateFlow<Size>,
    private val frameEvents: SharedFlow<FrameEvent>,
    private val zoomState: StateFlow<CaptureSession.Event>,
    private val flashState: StateFlow<FlowEvents.FrameEntry>,
    private val focusRequests: MutableSharedFlow<CaptureSession.FocusRequest>,
    private val errors: SharedFlow<CaptureSession.OutcomeEvent>,
    private val focusEvents: SharedFlow<CaptureSession.CaptureCollector>,
    private val exposureEvents: SharedFlow<FlowEvents.FlowState>,
    private val captureEvents: SharedFlow<FlowEvents.CaptureEvent>,
    private val resultEvents: SharedFlow<ResultEvent>,
    private val commands: MutableSharedFlow<Signal>,
    private val statusMessage: StateFlow<String>,
    private val lastFrame: StateFlow<Bitmap?>,
) : StreamSource {
    /**
     * This is nullable, so collectors must handle a null bitmap.
     */
    override val bitmapStream: StateFlow<Bitmap?>
        get() = lastFrame
    override val zoomStateFlow: StateFlow<CaptureSession.Event>
        get() = zoomState
    override val cameraStateFlow: StateFlow<CameraState2>
        get() = cameraState
    override val resultStream: SharedFlow<ResultEvent>
        get() = resultEvents
    override val faceStateFlow: StateFlow<FaceState>
        get() = cameraInfo
    override val frameEventStream: SharedFlow<FrameEvent>
        get() = frameEvents
    /**
     * This returns sensorOrientation, while orientation below returns deviceOrientationSource.
     * Swapping either mapping changes which value callers read and write under each name.
     */
    override fun getDeviceOrientation(): MutableStateFlow<Orientation> = sensorOrientation
    override val sizeState: StateFlow<Size>
        get() = previewSize
    override fun getStatusStream(): StateFlow<String> = statusMessage
    /**
     * This and the other Mutable members are exposed as writable, so StreamSource consumers can
     * emit or set values here, not only observe them.
     */
    override val surfaceTextures: MutableSharedFlow<SurfaceTexture>
        get() = surfaceTexturesSource

    override val frameIndicesFlow: MutableSharedFlow<Int>
        get() = frameIndices
    override val statusStateFlow: MutableStateFlow<LuxCurve>
        get() = statusState
    override val cameraOwner: CameraOptions.Owner
        get() = owner
    override val exposureEventStream: SharedFlow<FlowEvents.FlowState>
        get() = exposureEvents
    override val captureEventStream: SharedFlow<FlowEvents.CaptureEvent>
        get() = captureEvents
    /**
     * This is the deviceOrientationSource constructor argument, distinct from the flow that
     * getDeviceOrientation returns.
     */
    override val orientation: MutableStateFlow<Orientation>
        get() = deviceOrientationSource
    override val surfaceSize: MutableStateFlow<Size>
        get() = captureSize
    override val flashStateFlow: StateFlow<FlowEvents.FrameEntry>
        get() = flashState
    override val commandStream: MutableSharedFlow<Signal>
        get() = commands
    override val focusRequestStream: MutableSharedFlow<CaptureSession.FocusRequest>
        get() = focusRequests
    override val focusEventStream: SharedFlow<CaptureSession.CaptureCollector>
        get() = focusEvents
    override val errorStream: SharedFlow<CaptureSession.OutcomeEvent>
        get() = errors
}
