package com.jallelor.sdk.constant

import kotlinx.coroutines.CoroutineScope

/** Runs the StateHolder driver for the captured holder in the given scope. */
private class ByteTaskLambda(private val task: StateHolder) {
    /**
     * The operator form lets an instance be called like a suspending function of a scope.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        StateHolder.drive(task, scope)
    }
}
