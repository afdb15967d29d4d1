package com.jallelor.sdk.events

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.util.Size
import com.jallelor.sdk.JalleLorState
import com.jallelor.sdk.cameray.CameraState
import com.jallelor.sdk.cameray.CameraState2
import com.jallelor.sdk.cameray.Orientation
import com.jallelor.sdk.cameray.VoidSignal
import com.jallelor.sdk.face.model.FaceFeature
import com.jallelor.sdk.facestate.FaceState
import com.jallelor.sdk.statemachine.IfEvent
import com.jallelor.sdk.statemachine.SuperState
import com.jallelor.sdk.statemachine.ThrowEvent
import com.jallelor.sdk.status.CharState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The one set of mutable streams that the camera writes and the SDK reads. reset() puts every state
 * flow back to its first value and clears the shared flows' replay caches.
 */
class SharedStateStreams : StateStreams {
    private val states = mutableListOf<Pair<MutableStateFlow<Any?>, Any?>>()
    private val shared = mutableListOf<MutableSharedFlow<*>>()

    @Suppress("UNCHECKED_CAST")
    private fun <T> state(initial: T): MutableStateFlow<T> =
        MutableStateFlow(initial).also { states += (it as MutableStateFlow<Any?>) to initial }

    private fun <T> events(): MutableSharedFlow<T> =
        MutableSharedFlow<T>(extraBufferCapacity = 64).also { shared += it }

    private val faceState = state<FaceState>(FaceState.NO_FACE)
    private val cameraState = state<CameraState2>(CameraState2.IDLE)
    private val intEvents = events<Int>()
    private val orientation = state<Orientation>(Orientation.PORTRAIT)
    private val catchState = state<CameraState>(CameraState.CLOSED)
    private val previewSize = state<Size>(Size(0, 0))
    private val charState = state<CharState>(CharState())
    private val deviceOrientation = state<Orientation>(Orientation.PORTRAIT)
    private val voidIfState = state<CaptureSession.Event>(CaptureSession.Event(1f))
    private val surfaceTextures = events<SurfaceTexture>()
    private val surfaceSize = state<Size>(Size(0, 0))
    private val stringValue = state<String>("")
    private val thisState = state<FlowEvents.FrameEntry>(FlowEvents.FrameEntry(null))
    private val caseEvents = events<CaseEvent>()
    private val constEvents = events<ConstEvent>()
    private val newEvents = events<NewEvent>()
    private val nestedNewEvents = events<FlowEvents.NestedNewEvent>()
    private val nestedDoEvents = events<FlowEvents.FlowState>()
    private val counter = state<Int>(0)
    private val sdkState = state<JalleLorState?>(null)
    private val phaseState = state<SuperState>(SuperState())
    private val messageEvents = events<String>()
    private val throwEvents = events<ThrowEvent>()
    private val previewBitmap = state<Bitmap?>(null)
    private val frameBitmap = state<Bitmap?>(null)
    private val sessionState = state<DoState>(DoState(Rect()))
    private val elapsedMillis = state<Long>(0L)
    private val statusText = state<String>("")
    private val ifEvents = events<IfStateEvent>()
    private val label = state<String>("")
    private val byteEvents = events<ByteEvent>()
    private val tryEvents = events<TryEvent>()
    private val doubleEvents = events<DoubleEvent>()
    private val voidEvents = events<VoidSignal>()
    private val faceFeatureEvents = events<FaceFeature>()
    private val voidDoEvents = events<CaptureSession.VoidDoEvent>()
    private val voidIntEvents = events<CaptureSession.OutcomeEvent>()
    private val voidForEvents = events<CaptureSession.CaptureCollector>()
    private val classIfEvents = events<IfEvent>()
    private val defaultEvents = events<DefaultEvent>()
    private val throwsEvents = events<Signal>()
    private val publicEvents = events<UiEvent>()
    private val nativeEvents = events<NativeEvent>()

    override fun getFaceState() = faceState
    override fun getCameraState() = cameraState
    override fun getIntEvents() = intEvents
    override fun getOrientation() = orientation
    override fun getCatchState() = catchState
    override fun getPreviewSize() = previewSize
    override fun getCharState() = charState
    override fun getDeviceOrientation() = deviceOrientation
    override fun getVoidIfState() = voidIfState
    override fun getSurfaceTextures() = surfaceTextures
    override fun getSurfaceSize() = surfaceSize
    override fun getStringValue() = stringValue
    override fun getThisState() = thisState
    override fun getCaseEvents() = caseEvents
    override fun getConstEvents() = constEvents
    override fun getNewEvents() = newEvents
    override fun getNestedNewEvents() = nestedNewEvents
    override fun getNestedDoEvents() = nestedDoEvents
    override fun getCounter() = counter
    override fun getSdkState() = sdkState
    override fun getPhaseState() = phaseState
    override fun getMessageEvents() = messageEvents
    override fun getThrowEvents() = throwEvents
    override fun getPreviewBitmap() = previewBitmap
    override fun getFrameBitmap() = frameBitmap
    override fun getSessionState() = sessionState
    override fun getElapsedMillis() = elapsedMillis
    override fun getStatusText() = statusText
    override fun getIfEvents() = ifEvents
    override fun getLabel() = label
    override fun getByteEvents() = byteEvents
    override fun getTryEvents() = tryEvents
    override fun getDoubleEvents() = doubleEvents
    override fun getVoidEvents() = voidEvents
    override fun getFaceFeatureEvents() = faceFeatureEvents
    override fun getVoidDoEvents() = voidDoEvents
    override fun getVoidIntEvents() = voidIntEvents
    override fun getVoidForEvents() = voidForEvents
    override fun getClassIfEvents() = classIfEvents
    override fun getDefaultEvents() = defaultEvents
    override fun getThrowsEvents() = throwsEvents
    override fun getPublicEvents() = publicEvents
    override fun getNativeEvents() = nativeEvents

    override fun reset() {
        states.forEach { (flow, initial) -> flow.value = initial }
        shared.forEach { it.resetReplayCache() }
    }
}
