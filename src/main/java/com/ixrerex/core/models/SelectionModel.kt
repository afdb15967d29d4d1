package com.ixrerex.core.models

import java.io.Serializable

/**
 * The document the user selected: its country and variant.
 */
class SelectionModel(val country: CountryModel, val variant: VariantModel) : Serializable {

    class CountryModel(val isoCode: String) : Serializable

    /**
     * Per credential part (for example "front", "back"), what the variant supports.
     */
    class VariantModel(private val parts: Map<String, PartModel>) : Serializable {
        fun getPart(credentialPart: String): PartModel = parts[credentialPart] ?: PartModel(false)
    }

    class PartModel(val nfc: Boolean) : Serializable
}
