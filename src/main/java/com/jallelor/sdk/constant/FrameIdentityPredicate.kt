/*
 * Compares frame entries by object identity, exposed as a two-argument boolean function.
 */
package com.jallelor.sdk.constant

import com.jallelor.sdk.events.FlowEvents

internal object FrameIdentityPredicate : (FlowEvents.FrameEntry?, FlowEvents.FrameEntry?) -> Boolean {
    // Reference identity, not equals().
    private fun sameFrame(t1: FlowEvents.FrameEntry?, t2: FlowEvents.FrameEntry?): Boolean =
        t2 === t1

    /**
     * Two nulls match, while a null against a non-null entry never does.
     */
    override operator fun invoke(t1: FlowEvents.FrameEntry?, t2: FlowEvents.FrameEntry?): Boolean = sameFrame(t1, t2)
}
