/*
 * Copies the fields of a jmrtd DG11File into a Serializable holder in the constructor. The date of
 * birth text becomes a Date, and an empty other-names list becomes null. toString concatenates
 * every present field with no separator between fields, and list fields are rendered by joinNames.
 */
package ixrerex.nfc

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.jmrtd.lds.icao.DG11File

class Dg11FileData(dg11: DG11File) : Serializable {

    val custodyInformation: String?
    val dateOfBirth: Date?
    val nameOfHolder: String?
    val otherNames: List<String?>?
    val otherValidTdNumbers: List<String?>?
    val permanentAddress: List<String?>?
    val personalNumber: String?
    val personalSummary: String?
    val placeOfBirth: List<String?>?
    val profession: String?
    val proofOfCitizenship: ByteArray?
    val title: String?

    init {
        custodyInformation = dg11.custodyInformation
        // Parsing as yyyyMMdd in UTC turns "19800115" into midnight UTC on 15 January 1980; any
        // exception, including one from a null or partial string, is swallowed and leaves
        // dateOfBirth null.
        val simpleDateFormat = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        var tempDate: Date? = null
        try {
            tempDate = simpleDateFormat.parse(dg11.fullDateOfBirth)
        } catch (ignored: Exception) {
        }
        dateOfBirth = tempDate

        nameOfHolder = dg11.nameOfHolder
        // An empty list is stored as null, so NfcDataModel.getEncodedDataItems treats "no other
        // names" as an absent field.
        val otherNames: List<String?>? = dg11.otherNames
        this.otherNames = if (otherNames != null && otherNames.isNotEmpty()) otherNames else null

        otherValidTdNumbers = dg11.otherValidTDNumbers
        permanentAddress = dg11.permanentAddress
        personalNumber = dg11.personalNumber
        personalSummary = dg11.personalSummary
        placeOfBirth = dg11.placeOfBirth
        profession = dg11.profession
        proofOfCitizenship = dg11.proofOfCitizenship
        title = dg11.title
    }

    /**
     * Fields are appended back to back with no separator, and absent ones add nothing, so field
     * boundaries cannot be recovered from the result.
     */
    override fun toString(): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append(if (custodyInformation != null) custodyInformation else "")
        stringBuilder.append(if (dateOfBirth != null) dateOfBirth.toString() else "")
        stringBuilder.append(if (nameOfHolder != null) nameOfHolder else "")
        stringBuilder.append(if (otherNames != null) joinNames(otherNames) else "")
        stringBuilder.append(if (otherValidTdNumbers != null) joinNames(otherValidTdNumbers) else "")
        stringBuilder.append(if (permanentAddress != null) joinNames(permanentAddress) else "")
        stringBuilder.append(if (personalNumber != null) personalNumber else "")
        stringBuilder.append(if (personalSummary != null) personalSummary else "")
        stringBuilder.append(if (placeOfBirth != null) joinNames(placeOfBirth) else "")
        stringBuilder.append(if (profession != null) profession else "")
        // contentToString renders the bytes as a bracketed decimal list such as [1, 2].
        stringBuilder.append(if (proofOfCitizenship != null) proofOfCitizenship.contentToString() else "")
        stringBuilder.append(if (title != null) title else "")
        return stringBuilder.toString()
    }

    companion object {
        /**
         * Each entry is followed by ", ", so ["A", "B"] gives "A, B, " with a trailing separator,
         * and a null entry appears as null.
         */
        private fun joinNames(names: List<String?>): String {
            val stringBuilder = StringBuilder()
            for (name in names) {
                stringBuilder.append(name).append(", ")
            }
            return stringBuilder.toString()
        }
    }
}
