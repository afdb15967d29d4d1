/*
 * Adapts NFC chip read results to the MrtdDataModel interface. Check outcomes come from the
 * CheckResult list, and identity fields come from the MRZ info and the DG11/DG12 holders in
 * LdsData. The constructor splits the raw MRZ string into lines once, and every getter afterwards
 * only reads that state. Check getters return the outcome's ordinal, or 2 when no result of that
 * type was recorded.
 */
package ixrerex.nfc

import android.util.SparseArray
import com.ixrerex.core.IxrerexMrzData
import com.ixrerex.core.enums.EMRTDStatus
import com.ixrerex.core.models.MrtdDataModel
import java.util.Date
import java.util.TreeMap
import org.jmrtd.lds.icao.MRZInfo

internal class NfcDataModel(
    readResults: ArrayList<CheckResult>,
    private val lds: LdsData?,
    private val mrzString: String?
) : MrtdDataModel {
    private val results: List<CheckResult> = readResults
    private val mrzData: IxrerexMrzData = IxrerexMrzData()

    init {
        if (mrzString != null && lds != null) {
            // Line breaks are removed first so the fixed offsets below count only MRZ characters.
            val mrzString = mrzString.filterNot { it == '\n' || it == '\r' }
            // ID-1 documents take three 30-character lines from the first 90 characters. Other
            // types are cut in half, so an 88-character string gives two 44-character lines and no
            // third line.
            if (mrzInfo?.documentType == MRZInfo.DOC_TYPE_ID1) {
                mrzData.mrzLine1 = mrzString.substring(0, 30)
                mrzData.mrzLine2 = mrzString.substring(30, 60)
                mrzData.mrzLine3 = mrzString.substring(60, 90)
            } else {
                mrzData.mrzLine1 = mrzString.substring(0, mrzString.length / 2)
                mrzData.mrzLine2 = mrzString.substring(mrzString.length / 2)
                mrzData.mrzLine3 = null
            }
            // All five validity flags are set true whenever both mrzString and lds are present.
            // Otherwise they keep the defaults of IxrerexMrzData.
            mrzData.isDobValid = true
            mrzData.isIdNumberValid = true
            mrzData.isExpiryDateValid = true
            mrzData.isPersonalNumberValid = true
            mrzData.isCompositeValid = true
        }
    }

    override fun getActiveAuthResult(): Int {
        // If several results of one type were recorded, the first in list order is used; the same
        // holds for the other check getters.
        val optResult =
            results.firstOrNull { checkResult: CheckResult -> checkResult.type === CheckType.ACTIVE_AUTH_CHECK }
        return optResult?.outcome?.ordinal ?: 2
    }

    override fun getBacCheckResult(): Int {
        val optResult =
            results.firstOrNull { checkResult: CheckResult -> checkResult.type == CheckType.BAC_CHECK }
        return optResult?.outcome?.ordinal ?: 2
    }

    override fun getDscCheckResult(): Int {
        val optResult =
            results.firstOrNull { checkResult: CheckResult -> checkResult.type === CheckType.PASSIVE_AUTH_DSC_CHECK }
        return optResult?.outcome?.ordinal ?: 2
    }

    /**
     * Returns the ascending keys of present fields: 0–10 and 12 for DG11, and 13–20 for DG12.
     * Example: DG11 with only nameOfHolder and title, plus DG12 with only issueDate, gives [2, 12,
     * 14]. With no LDS it returns null, and with neither group it returns an empty array.
     */
    override fun getEncodedDataItems(): IntArray? {
        if (lds == null) return null
        val items: MutableList<Int> = ArrayList()
        if (lds.dg11 != null) {
            val dg11Map = SparseArray<Any?>()
            val dg11 = lds.dg11!!
            dg11Map.put(0, dg11.custodyInformation)
            dg11Map.put(1, dg11.dateOfBirth)
            dg11Map.put(2, dg11.nameOfHolder)
            dg11Map.put(3, dg11.otherNames)
            dg11Map.put(4, dg11.otherValidTdNumbers)
            dg11Map.put(5, dg11.permanentAddress)
            dg11Map.put(6, dg11.personalNumber)
            dg11Map.put(7, dg11.personalSummary)
            dg11Map.put(8, dg11.placeOfBirth)
            dg11Map.put(9, dg11.profession)
            dg11Map.put(10, dg11.proofOfCitizenship)
            dg11Map.put(12, dg11.title)
            // All DG11 keys precede the DG12 keys and SparseArray iterates in key order, so the
            // combined list stays sorted.
            addPresentKeys(dg11Map, items)
        }
        if (lds.dg12 != null) {
            val dg12Map = SparseArray<Any?>()
            val dg12 = lds.dg12!!
            dg12Map.put(13, dg12.personalizationDate)
            dg12Map.put(14, dg12.issueDate)
            dg12Map.put(15, dg12.endorsements)
            dg12Map.put(16, dg12.frontImage)
            dg12Map.put(17, dg12.rearImage)
            dg12Map.put(18, dg12.issuingAuthority)
            dg12Map.put(19, dg12.otherPersons)
            dg12Map.put(20, dg12.serialNumber)
            addPresentKeys(dg12Map, items)
        }
        return items.toIntArray()
    }

    /**
     * A key counts as present only when its value is non-null; an empty list counts as present.
     */
    private fun addPresentKeys(dgMap: SparseArray<Any?>, items: MutableList<Int>) {
        for (i in 0 until dgMap.size()) {
            if (dgMap.valueAt(i) != null) {
                items.add(dgMap.keyAt(i))
            }
        }
    }

    /**
     * Returns null when no hash check was recorded. Each data group key is stringified into a
     * TreeMap, so entries are ordered as strings, with "11" before "2". The hash check result must
     * carry hashOutcomes, or the !! throws.
     */
    override fun getHtCheckResults(): Map<String, Int?>? {
        val htResult =
            results.firstOrNull { checkResult: CheckResult -> checkResult.type === CheckType.PASSIVE_AUTH_HASH_CHECK }
        if (htResult == null) return null
        val mapped: MutableMap<String, Int?> = TreeMap()
        for ((key, value) in htResult.hashOutcomes!!) {
            mapped[key.toString()] = value.ordinal
        }
        return mapped
    }

    override fun getIssuingDate(): Date? {
        return if (lds != null && lds.dg12 != null) {
            lds.dg12!!.issueDate
        } else {
            null
        }
    }

    override fun getMrzData(): IxrerexMrzData {
        return mrzData
    }

    override fun getMrzFirstName(): String? {
        val mrzInfo = mrzInfo ?: return null
        // Filler characters become spaces and the ends are trimmed, so "JOHN<PAUL<<" gives "JOHN
        // PAUL".
        return mrzInfo.secondaryIdentifier?.replace("<", " ")?.trim { it <= ' ' }
    }

    /**
     * This is read from lds on every call and is null when there is no LDS or it has no MRZ info.
     */
    val mrzInfo: MRZInfo?
        get() = lds?.mrzInfo

    override fun getMrzString(): String? {
        return mrzString
    }

    override fun getPlaceOfBirth(): String? {
        if (lds == null || lds.dg11 == null) {
            return null
        }
        val placeOfBirth = lds.dg11!!.placeOfBirth ?: return null
        // Place-of-birth parts are concatenated with no separator, so ["PARIS", "FRANCE"] gives
        // "PARISFRANCE".
        val sb = StringBuilder()
        for (value in placeOfBirth) {
            sb.append(value)
        }
        return sb.toString()
    }

    override fun getRootCertCheck(): Int {
        val optResult =
            results.firstOrNull { checkResult: CheckResult -> checkResult.type === CheckType.PASSIVE_AUTH_ROOT_CERT_CHECK }
        return optResult?.outcome?.ordinal ?: 2
    }

    /**
     * The status starts at NOT_AVAILABLE, and a BAC ERROR forces DENIED at any point. While the
     * status is not DENIED, each authentication check whose outcome is not NOT_AVAILABLE sets
     * DENIED on FAILED and VERIFIED on any other outcome. DENIED is therefore final. Example: DSC
     * not failed, then hash FAILED, then root not failed ends DENIED.
     */
    override fun getVerificationStatus(): EMRTDStatus {
        var verificationStatus = EMRTDStatus.NOT_AVAILABLE
        for (checkResult in results) {
            when (checkResult.type) {
                CheckType.BAC_CHECK -> if (checkResult.outcome == CheckOutcome.ERROR) {
                    verificationStatus = EMRTDStatus.DENIED
                }
                CheckType.ACTIVE_AUTH_CHECK, CheckType.PASSIVE_AUTH_DSC_CHECK, CheckType.PASSIVE_AUTH_HASH_CHECK, CheckType.PASSIVE_AUTH_ROOT_CERT_CHECK -> if (verificationStatus != EMRTDStatus.DENIED && checkResult.outcome !== CheckOutcome.NOT_AVAILABLE) {
                    verificationStatus = if (checkResult.outcome === CheckOutcome.FAILED) {
                        EMRTDStatus.DENIED
                    } else {
                        EMRTDStatus.VERIFIED
                    }
                }
                else -> {}
            }
        }
        return verificationStatus
    }

    override fun getMrzIdNumber(): String? {
        return mrzInfo?.documentNumber
    }

    override fun getMrzIssuingCountry(): String? {
        return mrzInfo?.issuingState
    }

    override fun getMrzLastName(): String? {
        return mrzInfo?.primaryIdentifier
    }

    override fun getMrzOriginatingCountry(): String? {
        return mrzInfo?.nationality
    }

    override fun getMrzPersonalNumber(): String? {
        return mrzInfo?.personalNumber
    }
}
