package ixrerex.nfc

import org.jmrtd.BACKey

/**
 * How to open a chip: the access key made from the MRZ's document number, date of birth and date
 * of expiry (YYMMDD).
 */
class TagAccessSpec(documentNumber: String, dateOfBirth: String, dateOfExpiry: String) {
    val bacKey = BACKey(documentNumber, dateOfBirth, dateOfExpiry)
}
