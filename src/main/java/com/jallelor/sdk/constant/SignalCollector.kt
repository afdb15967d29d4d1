/*
 * Acts as the collector for a flow of nullable events: each non-null event first lowers the hub's
 * flag to false, then runs a FlowEmitWorker for that event on the main dispatcher.
 */
package com.jallelor.sdk.constant

import com.jallelor.sdk.events.Events.Event
import com.jallelor.sdk.utils.ScopeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class SignalCollector(private val scope: CoroutineScope, private val hub: StateHolder) : FlowCollector<Event?> {

    override suspend fun emit(value: Event?) {
        // Null values are dropped without touching the scope or the flag.
        if (value != null) {
            ScopeUtils.handleScope(scope)

            hub.flagFlow.emit(false)

            // Deliver the event on the main thread.
            withContext(Dispatchers.Main, FlowEmitWorker(hub, value))
        }
    }
}
