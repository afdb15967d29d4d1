package com.ixrerex.sdk.enums

/**
 * The data centre the SDK talks to; the activity receives it by name (toString()).
 */
enum class IxrerexDataCenter {
    US, SG, EU
}
