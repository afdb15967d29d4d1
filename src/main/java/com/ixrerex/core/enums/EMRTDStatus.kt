package com.ixrerex.core.enums

/**
 * The outcome of an ePassport chip's authentication.
 */
enum class EMRTDStatus {
    NOT_AVAILABLE, VERIFIED, DENIED
}
