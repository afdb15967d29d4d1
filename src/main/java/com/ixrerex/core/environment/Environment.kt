package com.ixrerex.core.environment

import com.ixrerex.sdk.enums.IxrerexDataCenter

/**
 * Where the SDK's server and CDN are: the settings ixrerex.server.url and ixrerex.cdn.url. The
 * server's address is chosen per data centre by the setting ixrerex.server.url.<DATACENTER>,
 * else ixrerex.server.url.
 */
object Environment {
    const val SERVER_URL_SETTING = "ixrerex.server.url"
    const val CDN_URL_SETTING = "ixrerex.cdn.url"

    @JvmStatic
    val CDN_URL: String
        get() = System.getProperty(CDN_URL_SETTING, "")

    @JvmStatic
    fun serverUrl(dataCenter: IxrerexDataCenter): String =
        System.getProperty("$SERVER_URL_SETTING.$dataCenter") ?: System.getProperty(SERVER_URL_SETTING, "")
}
