package com.ixrerex.sdk.result

import java.io.Serializable

/**
 * Why a scan did not succeed: a code the caller tracks and a readable message.
 */
class IxrerexError(val code: String?, val message: String?) : Serializable
