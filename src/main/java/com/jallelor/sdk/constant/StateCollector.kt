package com.jallelor.sdk.constant

import kotlinx.coroutines.flow.FlowCollector

class StateCollector(private val holder: StateHolder) : FlowCollector<Boolean> {
    // The emitted value itself is ignored; each emission only notifies the holder.
    override suspend fun emit(value: Boolean) {
        // Runs once per emission, so duplicate values notify the holder again.
        holder.observe()
    }
}
