package com.ixrerex.sdk.credentials

import java.io.Serializable

/**
 * What the user proves with a scan.
 */
open class IxrerexCredential(val type: String) : Serializable
