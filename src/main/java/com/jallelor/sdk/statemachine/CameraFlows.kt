/*
 * Gathers a camera's flows behind the StreamSource interface, where every getter returns the exact
 * flow passed to the constructor, with no copying, wrapping or mapping. Mutable flows are handed
 * out as mutable, so callers of getSurfaceTextures, getFrameIndicesFlow, getStatusStateFlow,
 * getDeviceOrientation, getOrientation, getSurfaceSize, getCommandStream and getFocusRequestStream
 * can emit into the same instance that other holders collect. No state is created here and no call
 * order is required.
 */
package com.jallelor.sdk.statemachine

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.util.Size
import com.jallelor.sdk.cameray.CameraState2
import com.jallelor.sdk.cameray.Orientation
import com.jallelor.sdk.events.CaptureSession
import com.jallelor.sdk.events.FlowEvents
import com.jallelor.sdk.events.DoState
import com.jallelor.sdk.events.DefaultEvent
import com.jallelor.sdk.events.Signal
import com.jallelor.sdk.events.StreamSource
import com.jallelor.sdk.facestate.FaceState
import com.jallelor.sdk.utils.LuxCurve
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds only references: StateFlow getters give collectors the current value at once, while
 * SharedFlow getters deliver what is emitted after collection starts, subject to each flow's own
 * replay settings.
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
    private val frameEvents: SharedFlow<DoState>,
    private val zoomState: StateFlow<CaptureSession.Event>,
    private val flashState: StateFlow<FlowEvents.FrameEntry>,
    private val focusRequests: MutableSharedFlow<CaptureSession.VoidDoEvent>,
    private val errors: SharedFlow<CaptureSession.OutcomeEvent>,
    private val focusEvents: SharedFlow<CaptureSession.CaptureCollector>,
    private val exposureEvents: SharedFlow<FlowEvents.FlowState>,
    private val captureEvents: SharedFlow<FlowEvents.NestedNewEvent>,
    private val resultEvents: SharedFlow<DefaultEvent>,
    private val commands: MutableSharedFlow<Signal>,
    private val statusMessage: StateFlow<String>,
    private val lastFrame: StateFlow<Bitmap?>,
) : StreamSource {
    /**
     * lastFrame is nullable, so collectors must handle a state with no frame.
     */
    override fun getBitmapStream(): StateFlow<Bitmap?> = lastFrame
    override fun getZoomStateFlow(): StateFlow<CaptureSession.Event> = zoomState
    override fun getCameraStateFlow(): StateFlow<CameraState2> = cameraState
    override fun getResultStream(): SharedFlow<DefaultEvent> = resultEvents
    override fun getFaceStateFlow(): StateFlow<FaceState> = cameraInfo
    override fun getFrameEventStream(): SharedFlow<DoState> = frameEvents
    /**
     * This returns sensorOrientation, while getOrientation below returns deviceOrientationSource.
     * Swapping either mapping changes which value callers read and write under each name.
     */
    override fun getDeviceOrientation(): MutableStateFlow<Orientation> = sensorOrientation
    /**
     * previewSize is exposed read-only here, whereas captureSize is exposed as mutable through
     * getSurfaceSize; they are two separate flows.
     */
    override fun getSizeState(): StateFlow<Size> = previewSize
    override fun getStatusStream(): StateFlow<String> = statusMessage
    override fun getSurfaceTextures(): MutableSharedFlow<SurfaceTexture> = surfaceTexturesSource

    /**
     * Any caller can emit indices here, and every current collector of frameIndices receives them.
     */
    override fun getFrameIndicesFlow(): MutableSharedFlow<Int> = frameIndices
    override fun getStatusStateFlow(): MutableStateFlow<LuxCurve> = statusState
    override fun getCameraOwner(): CameraOptions.Owner = owner
    override fun getExposureEventStream(): SharedFlow<FlowEvents.FlowState> = exposureEvents
    override fun getCaptureEventStream(): SharedFlow<FlowEvents.NestedNewEvent> = captureEvents
    /**
     * Within this class, deviceOrientationSource is reachable only through this getter.
     */
    override fun getOrientation(): MutableStateFlow<Orientation> = deviceOrientationSource
    override fun getSurfaceSize(): MutableStateFlow<Size> = captureSize
    override fun getFlashStateFlow(): StateFlow<FlowEvents.FrameEntry> = flashState
    /**
     * commands and focusRequests are the only event streams callers can write to; errors, focus,
     * exposure, capture, result and frame events are exposed only for collecting.
     */
    override fun getCommandStream(): MutableSharedFlow<Signal> = commands
    override fun getFocusRequestStream(): MutableSharedFlow<CaptureSession.VoidDoEvent> = focusRequests
    override fun getFocusEventStream(): SharedFlow<CaptureSession.CaptureCollector> = focusEvents
    /**
     * The SharedFlow return type gives callers no emit access to errors.
     */
    override fun getErrorStream(): SharedFlow<CaptureSession.OutcomeEvent> = errors
}
