package com.ixrerex.analytics

/**
 * Extra key/value data sent with an analytics event.
 */
class MetaInfo : LinkedHashMap<String, Any?>()
