package com.ixrerex.core.extraction.nfc.scanpart

import com.ixrerex.core.IxrerexMrzData
import com.ixrerex.core.enums.EMRTDStatus
import com.ixrerex.core.models.MrtdDataModel
import java.io.Serializable
import java.util.Date

/**
 * What a chip read hands back in the scan's result.
 */
class NfcResult(
    val verificationStatus: EMRTDStatus,
    val mrzData: IxrerexMrzData,
    val firstName: String?,
    val lastName: String?,
    val documentNumber: String?,
    val issuingCountry: String?,
    val placeOfBirth: String?,
    val issuingDate: Date?,
    val checks: Map<String, Int>
) : Serializable {
    companion object {
        fun of(model: MrtdDataModel) = NfcResult(
            model.getVerificationStatus(), model.getMrzData(), model.getMrzFirstName(), model.getMrzLastName(),
            model.getMrzIdNumber(), model.getMrzIssuingCountry(), model.getPlaceOfBirth(), model.getIssuingDate(),
            mapOf(
                "bac" to model.getBacCheckResult(), "dsc" to model.getDscCheckResult(),
                "rootCert" to model.getRootCertCheck(), "activeAuth" to model.getActiveAuthResult()
            )
        )
    }
}
