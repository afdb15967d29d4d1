package com.ixrerex.core.models

/**
 * A document's MRZ fields that open its chip: document number, birth and expiry dates (YYMMDD).
 */
class MrzDataModel(
    val documentNumber: String,
    val dateOfBirth: String,
    val dateOfExpiry: String
) : DocumentDataModel()
