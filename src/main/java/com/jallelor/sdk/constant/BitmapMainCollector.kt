/*
 * Collects bitmaps from a flow and, after calling ScopeUtils.checkScope on the given scope, passes
 * each bitmap with the processor to LifecycleBoundStateProcessor.launchUI on the main dispatcher.
 */
package com.jallelor.sdk.constant

import android.graphics.Bitmap
import com.jallelor.sdk.utils.ScopeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

// Hands each emitted bitmap to the activity on the main thread.
class BitmapMainCollector(
    private val scope: CoroutineScope,
    private val processor: ContainerActions
) : FlowCollector<Bitmap> {
    override suspend fun emit(value: Bitmap) {
        ScopeUtils.checkScope(scope)
        // withContext suspends emit until launchUI returns, so the next bitmap is not collected
        // before this handoff finishes.
        withContext(Dispatchers.Main){
            LifecycleBoundStateProcessor.launchUI(
                value,
                processor
            )
        }
    }
}
