package com.jallelor.sdk.constant

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.TextView
import com.jallelor.sdk.capture.CaptureSession
import com.jallelor.sdk.events.Events
import com.jallelor.sdk.events.FlowEvents
import com.jallelor.sdk.events.Signal
import com.jallelor.sdk.events.StreamSource
import com.jallelor.sdk.stream.StreamSink
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The liveness screen's state: its views, the capture session and the flows the collectors in
 * this package read and write. [drive] connects it to the camera streams.
 */
class StateHolder(
    context: Context,
    private val streams: StreamSource,
    val previewListener: PreviewListener
) : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    enum class LivenessPhase { LIVENESS_SCAN, LIVENESS_FINISH, LIVENESS_SUPPLEMENTARY_FRAME }

    val overlayView = ImageView(context)
    val textView = TextView(context)
    val frameView = FrameView(PromptPanel())
    val view = LivenessView()
    val session = CaptureSession()
    val sink = StreamSink()
    val recorder = Recorder()
    val state = MutableStateFlow<CaptureLoading?>(null)
    val phase = MutableStateFlow(LivenessPhase.LIVENESS_SCAN)
    /** True while a signal may be taken; cleared when one is delivered. */
    val flagFlow = MutableStateFlow(true)
    /** True while the result is loading. */
    val flow = MutableStateFlow(false)
    val texts = MutableSharedFlow<String>(extraBufferCapacity = 16)
    val signals = MutableSharedFlow<Signal>(extraBufferCapacity = 16)
    val events = MutableSharedFlow<Events.Event?>(extraBufferCapacity = 16)
    val deliveredEvents = MutableSharedFlow<Events.Event>(replay = 1)

    init {
        instance = this
    }

    fun setPhase(phase: LivenessPhase) {
        this.phase.value = phase
    }

    fun stopCapture() {
        recorder.stop()
    }

    fun clearSession() {
        session.clear()
    }

    /** Back to scanning after an error: session cleared, loading off. */
    fun reset() {
        clearSession()
        flow.value = false
        setPhase(LivenessPhase.LIVENESS_SCAN)
    }

    /** The result is loading: capture stops. */
    fun observe() {
        stopCapture()
    }

    fun hideOverlay(entry: FlowEvents.FrameEntry) {
        launch { OverlayHideCoroutine(this@StateHolder, entry)(this) }
    }

    suspend fun applyFrame(frame: Bitmap?) {
        BitmapOverlayCoroutine(frame, this)(this)
    }

    companion object {
        private var instance: StateHolder? = null
        private val shared = SharedSessionState()

        @JvmStatic
        fun streamSink(holder: StateHolder): StreamSink = holder.sink

        @JvmStatic
        fun getInstance(): StateHolder = instance!!

        @JvmStatic
        fun sessionState(): SharedSessionState = shared

        /** Collects every stream of the holder in [scope], each into its collector. */
        @JvmStatic
        fun drive(holder: StateHolder, scope: CoroutineScope) {
            val streams = holder.streams
            scope.launch { streams.exposureEventStream.collect(MainThreadCollector(scope, holder)) }
            scope.launch { streams.sizeState.collect(PreviewSizeCollector(scope, holder)) }
            scope.launch {
                streams.flashStateFlow.distinctUntilChanged(FrameIdentityPredicate)
                    .collect(PreviewFrameCollector(scope, holder))
            }
            scope.launch { streams.bitmapStream.filterNotNull().collect(BitmapMainCollector(scope, holder.containerActions ?: return@launch)) }
            scope.launch {
                streams.focusEventStream.onEach { FlowCollectLambda(holder, it)() }.collect(PromptCollector(holder))
            }
            scope.launch { streams.captureEventStream.collect(BlurProgressCollector(holder)) }
            scope.launch {
                combine(streams.frameEventStream, streams.sizeState, streams.frameIndicesFlow, tripleLambda)
                    .collect(FrameProcessorCollector(holder))
            }
            scope.launch { streams.errorStream.collect(MainDispatchCollector(scope, holder.containerActions ?: return@launch)) }
            scope.launch { streams.resultStream.collect(EventStateCollector(holder)) }
            scope.launch { TransformFlow(holder.flow).collect(StateCollector(holder)) }
            scope.launch { holder.texts.collect(TextFlowCollector(holder)) }
            scope.launch { holder.events.collect(SignalCollector(scope, holder)) }
        }
    }

    /** The screen this holder belongs to, when it runs in one of the camera activities. */
    var containerActions: ContainerActions? = null
}

/** Session state shared by all holders: the capture event flow. */
class SharedSessionState {
    private val captureEvents = MutableSharedFlow<com.jallelor.sdk.events.CaptureSession.VoidDoEvent>(replay = 1)

    fun captureEvents(): MutableSharedFlow<com.jallelor.sdk.events.CaptureSession.VoidDoEvent> = captureEvents
}

/** The owner of a stream sink, which the frame collector writes to. */
typealias FrameProcessor = StateHolder
