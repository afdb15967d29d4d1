package com.ixrerex.core.models

import com.ixrerex.core.IxrerexMrzData
import com.ixrerex.core.enums.EMRTDStatus
import java.util.Date

/**
 * What was read from a machine-readable travel document's chip, and the checks made on it. Check
 * results are outcome ordinals (0 succeeded, 1 failed, 2 not available, 3 error).
 */
interface MrtdDataModel {
    fun getActiveAuthResult(): Int
    fun getBacCheckResult(): Int
    fun getDscCheckResult(): Int
    fun getRootCertCheck(): Int
    fun getHtCheckResults(): Map<String, Int?>?
    fun getEncodedDataItems(): IntArray?
    fun getIssuingDate(): Date?
    fun getMrzData(): IxrerexMrzData
    fun getMrzString(): String?
    fun getMrzFirstName(): String?
    fun getMrzLastName(): String?
    fun getMrzIdNumber(): String?
    fun getMrzIssuingCountry(): String?
    fun getMrzOriginatingCountry(): String?
    fun getMrzPersonalNumber(): String?
    fun getPlaceOfBirth(): String?
    fun getVerificationStatus(): EMRTDStatus
}
