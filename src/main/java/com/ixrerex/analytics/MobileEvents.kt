package com.ixrerex.analytics

/**
 * One analytics event: its type, name and meta data.
 */
class MobileEvents private constructor(val type: String, val name: String, val metaInfo: MetaInfo?) {
    companion object {
        @JvmStatic
        fun misc(name: String, metaInfo: MetaInfo?) = MobileEvents("misc", name, metaInfo)
    }
}
