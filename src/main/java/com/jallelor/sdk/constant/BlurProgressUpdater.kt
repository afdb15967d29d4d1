package com.jallelor.sdk.constant

import com.jallelor.sdk.events.FlowEvents.NestedNewEvent

/**
 * Applies the value of a received event as inner blur progress on the StateHolder's stream sink.
 *
 * @param source The StateHolder whose stream sink is updated
 * @param event The event carrying the current value
 */
internal class BlurProgressUpdater(
    private val source: StateHolder,
    private val event: NestedNewEvent
) {

    /**
     * Sets the inner blur progress to one minus the event's value.
     */
    suspend fun updateBlurProgress() {
        // Inverts the value, so 0.25 gives 0.75 and 1 gives 0; the result is not clamped.
        val progress = 1.0f - event.value().toFloat()
        StateHolder.streamSink(source).innerBlurProgress = progress
    }
}
