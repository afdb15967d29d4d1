/*
 * Collects flow values as FlowEvents.FrameEntry and, for each non-null entry, logs through
 * ScopeUtils and then calls owner.hideOverlay on the main dispatcher.
 */
package com.jallelor.sdk.constant

import com.jallelor.sdk.events.FlowEvents
import com.jallelor.sdk.utils.ScopeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class PreviewFrameCollector(
    private val scope: CoroutineScope,
    private val owner: StateHolder
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Null is skipped, but a non-null value of another type throws ClassCastException here.
        val entry = value as FlowEvents.FrameEntry?
        if (entry != null) {
            ScopeUtils.logTag(scope)
            withContext(Dispatchers.Main) {
                owner.hideOverlay(entry)
            }
        }
    }
}
