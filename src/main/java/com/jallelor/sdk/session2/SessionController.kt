package com.jallelor.sdk.session2

import com.jallelor.sdk.JalleLorState
import com.jallelor.sdk.events.UiEvent
import com.jallelor.sdk.session.ConnectionMode
import com.tinder.StateMachine
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The scanning session: it runs the side effect of each valid transition of its state machine
 * (see [onTransition]) and publishes what follows on its flows.
 */
class SessionController(
    private val screen: Screen,
    private val retryDelayMillis: Long,
    context: CoroutineContext
) : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + context

    private val flows = SessionFlows()
    var connectionMode: ConnectionMode? = null
        private set
    var preparedPayload: ByteArray? = null
        private set
    var streaming = false
        private set
    var lastError: Throwable? = null
        private set
    var finished: SessionState.Finish? = null
        private set

    fun sessionFlows(): SessionFlows = flows

    fun screen(): Screen = screen

    /** Runs the side effect of a valid transition in a coroutine of this session. */
    fun onTransition(transition: StateMachine.Transition<ScanState, SessionEvent, SessionState>) {
        val valid = transition as? StateMachine.Transition.Valid ?: return
        launch { StateTransitionHandler(valid.sideEffect, this@SessionController, transition)() }
    }

    fun applyConnectionMode(mode: ConnectionMode) {
        connectionMode = mode
    }

    fun connectionInfo(): ConnectionMode? = connectionMode

    suspend fun emit(event: SessionEvent) {
        flows.forwarded.emit(event)
    }

    fun finish(state: SessionState.Finish) {
        finished = state
    }

    suspend fun awaitRetry() {
        delay(retryDelayMillis)
    }

    fun preparePayload(payload: ByteArray) {
        preparedPayload = payload
    }

    suspend fun handlePayload(payload: ByteArray) {
        flows.payloads.emit(payload)
    }

    suspend fun notifyError(exception: Throwable) {
        flows.errors.emit(exception)
    }

    fun onError(exception: Throwable) {
        lastError = exception
    }

    fun startStreaming() {
        streaming = true
    }

    suspend fun handleUpdate(update: SessionState.Update) {
        flows.updates.emit(update)
    }

    suspend fun handleOutcome(outcome: SessionState.Outcome) {
        flows.outcomes.emit(outcome)
    }

    /** The screen the session shows on. */
    fun interface Screen {
        fun hide()
    }

    class SessionFlows {
        val events = MutableSharedFlow<UiEvent>(replay = 16)
        val state = MutableSharedFlow<JalleLorState>(replay = 16)
        val forwarded = MutableSharedFlow<SessionEvent>(replay = 16)
        val payloads = MutableSharedFlow<ByteArray>(replay = 16)
        val errors = MutableSharedFlow<Throwable>(replay = 16)
        val updates = MutableSharedFlow<SessionState.Update>(replay = 16)
        val outcomes = MutableSharedFlow<SessionState.Outcome>(replay = 16)
    }

    /** States of the scan. */
    sealed class ScanState

    /** Events that move the scan. */
    open class SessionEvent

    /** Side effects of the scan's transitions. */
    sealed class SessionState {
        object ShowIdle : SessionState()
        object Connect : SessionState()
        object ForwardEvent : SessionState()
        object HideScreen : SessionState()
        object Finish : SessionState()
        class RetryPayload(val payload: ByteArray) : SessionState()
        class RetryError(val exception: Throwable) : SessionState()
        object StartStreaming : SessionState()
        class ProcessPayload(val payload: ByteArray) : SessionState()
        class ReportError(val exception: Throwable) : SessionState()
        class Failure(val exception: Throwable) : SessionState()
        class DeliverPayload(val payload: ByteArray) : SessionState()
        class Update(val value: Any?) : SessionState()
        class Outcome(val value: Any?) : SessionState()
        object MarkStreamed : SessionState()
    }
}
