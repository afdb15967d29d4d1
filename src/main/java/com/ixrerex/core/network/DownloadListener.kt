package com.ixrerex.core.network

/**
 * Hears a download end: with the bytes, or with the error.
 */
interface DownloadListener<T> {
    fun onDownloadSuccess(result: T)
    fun onDownloadFailure(error: Exception)
}
