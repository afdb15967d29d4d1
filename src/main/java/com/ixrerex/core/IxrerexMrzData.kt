package com.ixrerex.core

import java.io.Serializable

/**
 * A document's MRZ as lines, with the results of its check digits.
 */
class IxrerexMrzData : Serializable {
    var mrzLine1: String? = null
    var mrzLine2: String? = null
    var mrzLine3: String? = null
    var isDobValid: Boolean = false
    var isIdNumberValid: Boolean = false
    var isExpiryDateValid: Boolean = false
    var isPersonalNumberValid: Boolean = false
    var isCompositeValid: Boolean = false
}
