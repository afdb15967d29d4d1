package com.ixrerex.core.util

/**
 * Whether the SDK runs in QA mode (the setting ixrerex.qa), where found results are kept for
 * review.
 */
fun getQA(): Boolean = System.getProperty("ixrerex.qa").toBoolean()
