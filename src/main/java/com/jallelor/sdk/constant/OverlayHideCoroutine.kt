/*
 * Each invocation passes FrameProvider.frameOf of the stored frame entry to the overlay holder's
 * applyFrame.
 */
package com.jallelor.sdk.constant

import com.jallelor.sdk.events.FlowEvents
import com.jallelor.sdk.events.FrameProvider
import kotlinx.coroutines.CoroutineScope

internal class OverlayHideCoroutine(
    private val overlay: StateHolder,
    private val frame: FlowEvents.FrameEntry
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        overlay.applyFrame(FrameProvider.frameOf(frame))
    }
}
