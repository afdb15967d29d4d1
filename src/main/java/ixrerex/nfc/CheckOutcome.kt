package ixrerex.nfc

/**
 * A check's outcome; the ordinals are what MrtdDataModel reports (2: not available).
 */
enum class CheckOutcome {
    SUCCEEDED, FAILED, NOT_AVAILABLE, ERROR
}
