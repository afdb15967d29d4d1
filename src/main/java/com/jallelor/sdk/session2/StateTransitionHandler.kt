/*
 * Maps the state a transition lands on to its side effect on a SessionController. Each handler
 * holds one target state, the controller and the transition; invoke branches on the state's type
 * and calls controller methods or emits on its flows. Retry states wait in awaitRetry, then run
 * the same calls as their non-retry versions.
 */
package com.jallelor.sdk.session2

import com.jallelor.sdk.JalleLorState
import com.jallelor.sdk.session.ConnectionMode
import com.jallelor.sdk.events.UiEvent
import com.jallelor.sdk.session2.SessionController.ScanState
import com.jallelor.sdk.session2.SessionController.SessionEvent
import com.jallelor.sdk.session2.SessionController.SessionState
import com.tinder.StateMachine

// Carries out the side effect attached to a state machine transition.
internal class StateTransitionHandler(
    private val currentState: SessionState?,
    private val owner: SessionController,
    private val stateMachine: StateMachine.Transition<ScanState, SessionEvent, SessionState>
) {
    suspend operator fun invoke() {
        // With no target state there is nothing to run, so return without touching the owner.
        val cs = currentState ?: return

        // Each branch's suspend calls finish before invoke returns; state types not listed reach
        // else and do nothing.
        when (cs) {
            is SessionState.ShowIdle -> owner.sessionFlows().events.emit(UiEvent.Idle)
            is SessionState.Connect -> {
                owner.applyConnectionMode(ConnectionMode.Connected)
                owner.sessionFlows().state.emit(JalleLorState.Connected)
                owner.sessionFlows().events.emit(UiEvent.Ready(owner.connectionInfo()))
            }

            is SessionState.ForwardEvent -> owner.emit(stateMachine.event)
            is SessionState.HideScreen -> owner.screen().hide()

            is SessionState.Finish -> owner.finish(cs)

            is SessionState.RetryPayload -> {
                // Once awaitRetry returns, the steps match ProcessPayload with the same payload.
                owner.awaitRetry()
                owner.preparePayload(cs.payload)
                owner.handlePayload(cs.payload)
            }
            is SessionState.RetryError -> {
                owner.awaitRetry()
                owner.notifyError(cs.exception)
                owner.onError(cs.exception)
            }
            is SessionState.StartStreaming -> {
                owner.applyConnectionMode(ConnectionMode.Streaming)
                owner.startStreaming()
            }

            is SessionState.ProcessPayload -> {
                // Preparation runs before handling here, while DeliverPayload hands the payload
                // over unprepared.
                owner.preparePayload(cs.payload)
                owner.handlePayload(cs.payload)
            }
            is SessionState.ReportError -> {
                // Unlike Failure, which only calls onError, this reports the exception through
                // notifyError first.
                owner.notifyError(cs.exception)
                owner.onError(cs.exception)
            }
            is SessionState.Failure -> owner.onError(cs.exception)
            is SessionState.DeliverPayload -> owner.handlePayload(cs.payload)

            is SessionState.Update -> owner.handleUpdate(cs)

            is SessionState.Outcome -> owner.handleOutcome(cs)

            is SessionState.MarkStreamed -> owner.applyConnectionMode(ConnectionMode.Streamed)

            else -> Unit
        }
    }
}
