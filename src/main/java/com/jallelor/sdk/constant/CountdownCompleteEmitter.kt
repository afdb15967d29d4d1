package com.jallelor.sdk.constant

import com.jallelor.sdk.events.CaptureSession.VoidDoEvent

/**
 * Emits the countdown-complete event on the shared capture event flow.
 *
 * @param source The StateHolder this emitter was created for
 */
internal class CountdownCompleteEmitter(private val source: StateHolder){
    /**
     * Emits [VoidDoEvent.COUNTDOWN_COMPLETE], suspending until it is delivered.
     */
    suspend fun emitCountdownComplete() {
        // The event goes to the flow returned by the shared session state, not to one reached
        // through source.
        StateHolder.sessionState().captureEvents().emit(VoidDoEvent.COUNTDOWN_COMPLETE)
    }
}
