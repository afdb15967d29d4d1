package com.ixrerex.analytics

/**
 * Collects the session's analytics events in order; the activity sends them with the result.
 */
object Analytics {
    private val events = ArrayList<MobileEvents>()

    @JvmStatic
    @Synchronized
    fun add(event: MobileEvents) {
        events.add(event)
    }

    @JvmStatic
    @Synchronized
    fun drain(): List<MobileEvents> = ArrayList(events).also { events.clear() }
}
