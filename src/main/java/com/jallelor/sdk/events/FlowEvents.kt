package com.jallelor.sdk.events

import android.graphics.Bitmap

/** The values carried on the liveness flow streams. */
class FlowEvents private constructor() {

    /** Where the app flow stands; the liveness session reacts to each of these. */
    sealed class FlowState {
        /** Scanning; a pending one means the scan has what it needs and liveness finishes. */
        class ActiveFlowState(private val pending: Boolean) : FlowState() {
            fun isPending(): Boolean = pending
        }

        /** The result is being submitted, with the four texts to show meanwhile. */
        class SubmitFlowState(
            private val heading: String?,
            private val subtitle: String?,
            private val hint: String?,
            private val footer: String?
        ) : FlowState() {
            fun heading(): String? = heading
            fun subtitle(): String? = subtitle
            fun hint(): String? = hint
            fun footer(): String? = footer
        }

        object PausedFlowState : FlowState()
        object FinishedFlowState : FlowState()
        object IdleFlowState : FlowState()
    }

    /** One preview frame; a null bitmap means no frame to show. */
    class FrameEntry(val bitmap: Bitmap?)

    /** Progress of the sharpness check, from 0 to 1. */
    class NestedNewEvent(private val value: Double) {
        fun value(): Double = value
    }
}
