package com.jallelor.sdk.constant

import com.jallelor.sdk.events.CaptureSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class PromptCollector(private val owner: StateHolder) : FlowCollector<CaptureSession.CaptureCollector> {
    // Hands each collected value to the owner on the main thread.
    override suspend fun emit(value: CaptureSession.CaptureCollector) {
        withContext(Dispatchers.Main) {
            // Each value replaces the previous state, and emission upstream waits until this
            // main-thread write completes.
            owner.state.value = CaptureLoading(PromptFromCall(value))
        }
    }
}
