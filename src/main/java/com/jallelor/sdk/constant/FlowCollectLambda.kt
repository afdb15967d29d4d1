/*
 * Records the collector's session id in the holder's sink, then starts the holder's recorder with
 * the collector's first and second values.
 */
package com.jallelor.sdk.constant

import com.jallelor.sdk.events.CaptureSession

internal class FlowCollectLambda(
    private val source: StateHolder,
    private val collector: CaptureSession.CaptureCollector
) {
    /**
     * The invoke operator lets callers use an instance like a function, and it must be called from
     * a coroutine because it suspends.
     */
    suspend operator fun invoke() {
        val sink = source.sink
        val sessionId = collector.sessionId
        collector.firstValue
        collector.secondValue
        sink.record(sessionId)
        source.recorder.start(collector.firstValue, collector.secondValue)
    }
}
