/*
 * Reacts to state machine transitions by running each valid transition's side effect as a
 * coroutine in the owning ScopedMachine, and drops invalid transitions. The side effect is handled
 * asynchronously, so invoke returns before it runs.
 */
package com.jallelor.sdk.statemachine

import com.jallelor.sdk.utils.ScopeUtils
import com.tinder.StateMachine
import java.util.Objects
import kotlinx.coroutines.launch

class StateChangeHandler(
    private val machine: StateMachine.GraphBuilder<ScopedMachine.State, ScopedMachine.Event, ScopedMachine.SideEffect>,
    private val scope: ScopedMachine
) : (StateMachine.Transition<out ScopedMachine.State, out ScopedMachine.Event, out ScopedMachine.SideEffect>) -> Unit {
    private fun handleState(transition: StateMachine.Transition<out ScopedMachine.State, out ScopedMachine.Event, out ScopedMachine.SideEffect>) {
        (transition as? StateMachine.Transition.Valid)?.let { valid ->
            val sideEffect = valid.sideEffect
            ScopeUtils.checkScope(machine)
            Objects.toString(valid.toState)
            Objects.toString(sideEffect)
            scope.launch(ScopedMachine.contextOf(scope)) {
                handleSideEffect(sideEffect, this@StateChangeHandler.scope)
            }
        }
    }

    override fun invoke(transition: StateMachine.Transition<out ScopedMachine.State, out ScopedMachine.Event, out ScopedMachine.SideEffect>) =
        handleState(transition)

}
