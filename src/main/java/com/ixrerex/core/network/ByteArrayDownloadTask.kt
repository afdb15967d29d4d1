package com.ixrerex.core.network

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap

/**
 * Fetches a URL's bytes on the dispatcher and hands them, or the error, to the listener.
 */
class ByteArrayDownloadTask(
    private val url: String,
    private val timeout: Int = 30000,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    var listener: DownloadListener<ByteArray>? = null

    fun start(): Job = CoroutineScope(dispatcher).launch {
        val result = try {
            download()
        } catch (e: Exception) {
            listener?.onDownloadFailure(e)
            return@launch
        }
        listener?.onDownloadSuccess(result)
    }.also { job ->
        running.add(job)
        job.invokeOnCompletion { running.remove(job) }
    }

    private fun download(): ByteArray {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.connectTimeout = timeout
        connection.readTimeout = timeout
        try {
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("Server answered ${connection.responseCode} for $url")
            }
            return connection.inputStream.use(InputStream::readBytes)
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        /** The downloads whose listener has not been told yet; a session waits for its plugins' ones. */
        val running: MutableSet<Job> = ConcurrentHashMap.newKeySet()
    }
}
