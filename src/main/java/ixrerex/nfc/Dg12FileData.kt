/*
 * Copies the fields of a jmrtd DG12File into a Serializable holder and parses its two date strings
 * into UTC Date values. Unparsable or missing dates become null rather than failing construction.
 * toString joins present fields with no separator and shows the front and rear images only by byte
 * length.
 */
package ixrerex.nfc

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.jmrtd.lds.icao.DG12File

class Dg12FileData(dg12: DG12File) : Serializable {

    val personalizationDate: Date?
    val issueDate: Date?
    val endorsements: String?
    val frontImage: ByteArray?
    val rearImage: ByteArray?
    val issuingAuthority: String?
    val otherPersons: List<String?>?
    val serialNumber: String?

    init {
        // The personalization time carries seconds: "20200101123045" parses as 12:30:45 UTC on 1
        // January 2020, and any exception leaves personalizationDate null.
        val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH)
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        var tempDate: Date? = null
        try {
            tempDate = simpleDateFormat.parse(dg12.dateAndTimeOfPersonalization)
        } catch (ignored: Exception) {
        }
        personalizationDate = tempDate

        // The issue date has no time part and needs its own format; "20200101" parses as midnight
        // UTC, and a failure leaves issueDate null.
        val simpleDateFormat1 = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
        simpleDateFormat1.timeZone = TimeZone.getTimeZone("UTC")
        var issueDate: Date? = null
        try {
            issueDate = simpleDateFormat1.parse(dg12.dateOfIssue)
        } catch (ignored: Exception) {
        }
        this.issueDate = issueDate

        endorsements = dg12.endorsementsAndObservations
        frontImage = dg12.imageOfFront
        rearImage = dg12.imageOfRear
        issuingAuthority = dg12.issuingAuthority
        otherPersons = dg12.namesOfOtherPersons
        serialNumber = dg12.personalizationSystemSerialNumber
    }

    override fun toString(): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append(if (personalizationDate != null) personalizationDate else "")
        stringBuilder.append(if (issueDate != null) issueDate else "")
        stringBuilder.append(if (endorsements != null) endorsements else "")
        // Only the byte count is shown, for example "front image length: 5120", so image content
        // never enters the string.
        stringBuilder.append(if (frontImage != null) "front image length: ${frontImage.size}" else "")
        stringBuilder.append(if (rearImage != null) "back image length: ${rearImage.size}" else "")
        stringBuilder.append(if (issuingAuthority != null) issuingAuthority else "")
        stringBuilder.append(
            if (otherPersons != null) {
                val sb = StringBuilder()
                // Each name is followed by ", ", which leaves a trailing separator after the last
                // one.
                otherPersons.forEach { x: String? -> sb.append("$x, ") }
                sb.toString()
            } else ""
        )
        stringBuilder.append(if (serialNumber != null) serialNumber else "")
        return stringBuilder.toString()
    }
}
