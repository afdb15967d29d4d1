package com.jallelor.sdk.analytics

import com.jallelor.sdk.flags.CameraProvider
import com.jallelor.sdk.session.EventKind

/** Writes one key of an SDK event payload, for the event kinds it is registered for. */
abstract class EventHandler(private val key: String, val sdkEvents: Set<EventKind>) {
    fun key(): String = key

    abstract fun writeTo(union: Any?)
}

/** An event handler whose value comes from a provider. */
abstract class SdkEvent<T>(
    key: String,
    private val provider: CameraProvider<T>,
    sdkEvents: Set<EventKind>
) : EventHandler(key, sdkEvents) {
    fun source(): CameraProvider<T> = provider
}
