package ixrerex.nfc

/**
 * The checks made on a chip while reading it.
 */
enum class CheckType {
    BAC_CHECK, ACTIVE_AUTH_CHECK, PASSIVE_AUTH_DSC_CHECK, PASSIVE_AUTH_HASH_CHECK, PASSIVE_AUTH_ROOT_CERT_CHECK
}
