package com.ixrerex.core.plugins

interface Plugin {
    val version: String
}
