/*
 * Turns each emitted triple into one push of the state's rect and the frame size to the owner's
 * stream sink.
 */
package com.jallelor.sdk.constant

import android.graphics.Rect
import android.util.Size
import com.jallelor.sdk.events.DoState
import com.jallelor.sdk.stream.StreamSink
import kotlinx.coroutines.flow.FlowCollector

/** Forwards the state's rect and the frame size of each emission to the owner's sink. */
class FrameProcessorCollector(owner: FrameProcessor) : FlowCollector<Triple<DoState, Size, Int>> {
    private val owner: FrameProcessor
    init {
        this.owner = owner
    }

    override suspend fun emit(value: Triple<DoState, Size, Int>) {
            val stateRect: Rect = value.first.rect()
            // The sink is fetched from the owner on every emission rather than stored in a field.
            val sink: StreamSink = FrameProcessor.streamSink(owner)
            // The triple's Int element is not passed on.
            sink.push(stateRect, value.second)
    }
}
