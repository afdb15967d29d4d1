package ixrerex.core

/**
 * Hears the CDN cache fetch a feature's file.
 */
interface CdnDownloadListener {
    fun onDownloadStarted(name: String)
    fun onDownloadFinished(name: String)
    fun onDownloadFailed(name: String, error: Exception)
}
