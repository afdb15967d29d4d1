package com.jallelor.sdk

/** Values the SDK's event payloads carry. */
object ProtocolValues {
    /** Payloads written by the SDK are callback payloads. */
    @JvmStatic
    fun isCallback(): Boolean = true
}
