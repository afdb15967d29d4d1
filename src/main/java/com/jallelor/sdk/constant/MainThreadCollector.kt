/*
 * Hands each flow state, one at a time, to FlowState.flowState together with the presenter and its
 * view.
 */
package com.jallelor.sdk.constant

import com.jallelor.sdk.events.FlowEvents
import com.jallelor.sdk.utils.checkScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * A [FlowCollector] that checks the source [scope] and then handles each
 * incoming event on the [Dispatchers.Main] dispatcher.
 */
class MainThreadCollector(private val scope: CoroutineScope, private val presenter: StateHolder) : FlowCollector<FlowEvents.FlowState> {
    override suspend fun emit(value: FlowEvents.FlowState) {
        // The check runs on the caller's dispatcher, before any switch to the main thread.
        scope.checkScope()
        // withContext suspends emit until handling finishes, so upstream cannot emit the next
        // state early.
        withContext(Dispatchers.Main) {
            FlowState.flowState(value, presenter.view, presenter)
        }
    }
}
