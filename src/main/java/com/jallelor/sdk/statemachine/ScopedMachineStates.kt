/*
 * Defines how the Active state of a Tinder StateMachine reacts to events. Begin and NewEvent keep
 * the machine in Active and emit Start or Notify carrying the event payload, while Check reads the
 * shared machine's guard and result to decide whether to return to InitialState.
 */
package com.jallelor.sdk.statemachine

import com.tinder.StateMachine

internal class ScopedMachineStates(private val machine: ScopedMachine) : Function1<StateMachine.GraphBuilder<ScopedMachine.State, ScopedMachine.Event, ScopedMachine.SideEffect>.StateDefinitionBuilder<ScopedMachine.State.Active>, Unit> {
    override fun invoke(builder: StateMachine.GraphBuilder<ScopedMachine.State, ScopedMachine.Event, ScopedMachine.SideEffect>.StateDefinitionBuilder<ScopedMachine.State.Active>) {
        // Being a Function1 lets an instance be passed directly as the state-definition block, so
        // invoking it only runs configure.
        configure(builder)
    }

    fun configure(builder: StateMachine.GraphBuilder<ScopedMachine.State, ScopedMachine.Event, ScopedMachine.SideEffect>.StateDefinitionBuilder<ScopedMachine.State.Active>) {
        val matchers: StateMachine.Matcher.Companion = StateMachine.Matcher

        builder.on(matchers.any(ScopedMachine.Event.Begin::class.java)) {
            with(builder) { dontTransition(ScopedMachine.SideEffect.Start(it.payload)) }
        }
        builder.on(matchers.any(ScopedMachine.Event.NewEvent::class.java)) { with(builder) { dontTransition(ScopedMachine.SideEffect.Notify(it.payload)) } }
        builder.on(matchers.any(ScopedMachine.Event.Check::class.java)) {
            with(builder) {
                // Leave the state once the guard is ready or the last result matches; otherwise stay.
                if (machine.guard.isReady() || machine.result?.matches() == true) {
                    transitionTo(ScopedMachine.State.InitialState, ScopedMachine.SideEffect.Idle)
                } else {
                    // Staying emits no side effect.
                    dontTransition()
                }
            }
        }
    }
}
