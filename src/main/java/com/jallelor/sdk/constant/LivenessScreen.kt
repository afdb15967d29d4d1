package com.jallelor.sdk.constant

import android.graphics.Bitmap
import android.util.Size
import android.view.View
import com.jallelor.sdk.events.CaptureSession
import com.jallelor.sdk.events.Events
import com.jallelor.sdk.events.FlowEvents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The liveness screen's view: connected while its activity is in the foreground. */
class LivenessView {
    var connected: Boolean = false

    fun isConnected(): Boolean = connected
}

/** The frame around the face, with the panel of texts shown over it. */
class FrameView(val controller: PromptPanel)

/**
 * The texts shown over the frame. Setters change the pending texts; refresh() shows them all at
 * once.
 */
class PromptPanel {
    var visibility: Int = View.GONE
        private set
    private val pending = arrayOfNulls<String>(4)
    /** Heading, subtitle, hint and footer as last refreshed. */
    var shown: List<String?> = listOf(null, null, null, null)
        private set

    fun setVisibility(visibility: Int) {
        this.visibility = visibility
    }

    fun setHeading(text: String?) { pending[0] = text }
    fun setSubtitle(text: String?) { pending[1] = text }
    fun setHint(text: String?) { pending[2] = text }
    fun setFooter(text: String?) { pending[3] = text }

    fun refresh() {
        shown = pending.toList()
    }
}

/** Receives the camera preview size. */
fun interface PreviewListener {
    fun onPreviewSize(size: Size)
}

/** Records a capture between start and stop. */
class Recorder {
    var running: Boolean = false
        private set
    var values: Pair<String?, String?>? = null
        private set

    fun start(first: String?, second: String?) {
        values = first to second
        running = true
    }

    fun stop() {
        running = false
    }
}

/** The screen state while a capture prompt is shown. */
class CaptureLoading(val prompt: PromptMessage)

/** The prompt a capture collector carries: what to show and what to say. */
fun PromptFromCall(collector: CaptureSession.CaptureCollector): PromptMessage =
    PromptMessage(collector.firstValue, collector.secondValue)

/** Delivers one event of the hub on the main thread. */
class FlowEmitWorker(private val hub: StateHolder, private val event: Events.Event) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        hub.deliveredEvents.emit(event)
    }
}

/** Hands each flow state to the liveness session. */
object FlowState {
    @JvmStatic
    fun flowState(flowState: FlowEvents.FlowState, view: LivenessView, holder: StateHolder) {
        LivenessSessionCoroutine(flowState, holder).run()
    }
}

/** Shows a bitmap on the overlay of the activity's holder. */
object LifecycleBoundStateProcessor {
    @JvmStatic
    fun launchUI(bitmap: Bitmap, processor: ContainerActions) {
        val holder = processor.getState()
        holder.launch { holder.applyFrame(bitmap) }
    }
}
