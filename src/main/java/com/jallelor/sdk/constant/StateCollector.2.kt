package com.jallelor.sdk.constant

import com.jallelor.sdk.events.DefaultEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class StateCollector(private val source: StateHolder) : FlowCollector<DefaultEvent> {

    // Each event is handled on the main thread
    override suspend fun emit(value: DefaultEvent) {
        withContext(Dispatchers.Main) {
            // Loading pushes true into the holder's flow and errors reset it; every other event is
            // ignored.
            when (value) {
                is DefaultEvent.LoadingState -> source.flow.emit(true)
                is DefaultEvent.ErrorState -> source.reset()
                else -> {}
            }
        }
    }
}
