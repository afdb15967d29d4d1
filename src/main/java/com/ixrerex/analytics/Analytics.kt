package com.ixrerex.analytics

/**
 * Collects the session's analytics events in order.
 */
object Analytics {
    private val events = ArrayList<MobileEvents>()

    @JvmStatic
    @Synchronized
    fun add(event: MobileEvents) {
        events.add(event)
    }
}
