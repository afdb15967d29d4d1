package com.ixrerex.sdk.result

import java.io.Serializable

/**
 * What IxrerexActivity hands back in EXTRA_RESULT: the error when the scan failed, else the
 * scanned parts' results by scan part name.
 */
class IxrerexResult(
    val error: IxrerexError? = null,
    val parts: Map<String, Serializable?> = emptyMap()
) : Serializable
