package com.ixrerex.core.model

/**
 * Hears a running job: its progress updates and its one final result or error.
 */
interface SubscriberWithUpdate<U, R> {
    fun onUpdate(update: U)
    fun onResult(result: R)
    fun onError(error: Throwable)
}
