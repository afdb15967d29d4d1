/*
 * Forwards each preview Size from a flow to owner.previewListener on the main dispatcher, logging
 * through ScopeUtils first.
 */
package com.jallelor.sdk.constant

import android.util.Size
import com.jallelor.sdk.utils.ScopeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class PreviewSizeCollector(
    private val scope: CoroutineScope,
    private val owner: StateHolder
) : FlowCollector<Size> {

    override suspend fun emit(value: Size) {
        ScopeUtils.logTag(scope)
        // Message is built but not logged
        "Camera previewSize received $value"
        ScopeUtils.logTag(scope)
        // emit suspends until onPreviewSize returns on the main thread, so the flow collects no
        // next size before then.
        withContext(Dispatchers.Main) {
            owner.previewListener.onPreviewSize(value)
        }
    }
}
