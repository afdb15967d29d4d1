/*
 * Registers the initial state's transitions for a Tinder state machine graph; both handled events
 * keep the current state and differ only in the side effect they attach.
 */
package com.jallelor.sdk.statemachine

import com.tinder.StateMachine

object GraphConfigurator :
    (StateMachine.GraphBuilder<ScopedMachine.State, ScopedMachine.Event, ScopedMachine.SideEffect>.StateDefinitionBuilder<ScopedMachine.State.InitialState>) -> Unit {

    private fun configureGraph(graph: StateMachine.GraphBuilder<ScopedMachine.State, ScopedMachine.Event, ScopedMachine.SideEffect>.StateDefinitionBuilder<ScopedMachine.State.InitialState>) {
        graph.apply {
            // INITIAL STATE
            on<ScopedMachine.Event.IntEvent> { event ->
                transitionTo(this, ScopedMachine.SideEffect.IntEffect(event))
            }
            on<ScopedMachine.Event.NewEvent> { event ->
                transitionTo(this, ScopedMachine.SideEffect.DoEffect(event.payload))
            }
        }
    }

    override fun invoke(builder: StateMachine.GraphBuilder<ScopedMachine.State, ScopedMachine.Event, ScopedMachine.SideEffect>.StateDefinitionBuilder<ScopedMachine.State.InitialState>) =
        configureGraph(builder)
}
