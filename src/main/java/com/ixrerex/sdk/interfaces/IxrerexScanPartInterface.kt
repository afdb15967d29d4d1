package com.ixrerex.sdk.interfaces

import java.io.Serializable

/**
 * Hears a scan part end: with its result, or with an error code.
 */
interface IxrerexScanPartInterface {
    fun onScanPartResult(name: String, result: Serializable?)
    fun onScanPartError(name: String, code: String, message: String?)
}
