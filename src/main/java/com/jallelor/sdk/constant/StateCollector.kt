package com.jallelor.sdk.constant

import com.jallelor.sdk.events.DefaultEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class StateCollector(private val holder: StateHolder) : FlowCollector<Boolean> {
    // The emitted value itself is ignored; each emission only notifies the holder.
    override suspend fun emit(value: Boolean) {
        // Runs once per emission, so duplicate values notify the holder again.
        holder.observe()
    }
}

class EventStateCollector(private val source: StateHolder) : FlowCollector<DefaultEvent> {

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
