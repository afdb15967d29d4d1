package com.jallelor.sdk.statemachine

import com.jallelor.sdk.events.StreamSource
import com.tinder.StateMachine
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The capture state machine. It starts Active; Begin and NewEvent stay there and emit their side
 * effects, and Check leaves for InitialState once the guard is ready or the last result matches.
 * Every side effect of a valid transition goes out on [sideEffects], from a coroutine on
 * [context].
 */
class ScopedMachine(
    val guard: Guard,
    private val context: CoroutineContext
) : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + context

    /** The last analysis result; Check leaves Active when it matches. */
    var result: Result? = null

    val sideEffects = MutableSharedFlow<SideEffect>(replay = 16)

    val stateMachine: StateMachine<State, Event, SideEffect> = StateMachine.create {
        initialState(State.Active)
        state<State.Active>(ScopedMachineStates(this@ScopedMachine))
        state<State.InitialState>(GraphConfigurator)
        onTransition(StateChangeHandler(this, this@ScopedMachine))
    }

    /** Feeds each frame index of the camera streams to the machine. */
    fun attach(streams: StreamSource) = launch {
        streams.frameIndicesFlow.collect { stateMachine.transition(Event.IntEvent(it)) }
    }

    sealed class State {
        object InitialState : State()
        object Active : State()
    }

    sealed class Event {
        class IntEvent(val value: Int) : Event()
        class NewEvent(val payload: Any?) : Event()
        class Begin(val payload: Any?) : Event()
        object Check : Event()
    }

    sealed class SideEffect {
        class IntEffect(val event: Event.IntEvent) : SideEffect()
        class DoEffect(val action: Any?) : SideEffect()
        class Start(val payload: Any?) : SideEffect()
        class Notify(val payload: Any?) : SideEffect()
        object Idle : SideEffect()
    }

    /** Whether the capture may leave the active state. */
    fun interface Guard {
        fun isReady(): Boolean
    }

    /** An analysis result. */
    fun interface Result {
        fun matches(): Boolean
    }

    companion object {
        @JvmStatic
        fun contextOf(machine: ScopedMachine): CoroutineContext = machine.context
    }
}

/** Runs a side effect of the machine: it goes out to the machine's side-effect collectors. */
internal suspend fun handleSideEffect(sideEffect: ScopedMachine.SideEffect?, machine: ScopedMachine) {
    if (sideEffect != null) {
        machine.sideEffects.emit(sideEffect)
    }
}
