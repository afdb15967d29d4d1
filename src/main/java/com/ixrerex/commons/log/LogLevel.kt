package com.ixrerex.commons.log

enum class LogLevel {
    VERBOSE, DEBUG, INFO, WARN, ERROR, OFF
}
