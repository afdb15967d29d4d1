package ixrerex.nfc

/**
 * One check's outcome; a hash check also holds the outcome per data group number.
 */
internal class CheckResult(
    val type: CheckType,
    val outcome: CheckOutcome,
    val hashOutcomes: Map<Int, CheckOutcome>? = null
)
