package com.ixrerex.core.models

import java.io.Serializable

/**
 * Data read from a document so far.
 */
open class DocumentDataModel : Serializable {
    var issuingCountry: String? = null
}
