package com.ixrerex.core.cdn

import android.content.res.AssetManager
import com.ixrerex.core.environment.Environment
import ixrerex.core.CdnDownloadListener
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest

/**
 * Keeps each feature's file at directory/<name>/<file name>. A missing file is taken from the
 * app's assets (<name>/<file name>) when there, else fetched from the CDN; a file whose SHA-256
 * does not match its entry is not kept.
 */
class CDNCache : Serializable {
    @Transient
    var assetManager: AssetManager? = null
    @Transient
    var cdnDownloadListener: CdnDownloadListener? = null
    var directory: File = File(".")

    private fun fileOf(entry: CDNEncryptedEntry) = File(File(directory, entry.name), entry.file.substringAfterLast("/"))

    fun has(entry: CDNEncryptedEntry): Boolean {
        val file = fileOf(entry)
        return file.isFile && (entry.sha256 == null || sha256(file.readBytes()) == entry.sha256.lowercase())
    }

    @Throws(InterruptedException::class)
    fun load(entry: CDNEncryptedEntry, timeout: Int) {
        if (has(entry)) return
        val listener = cdnDownloadListener
        listener?.onDownloadStarted(entry.name)
        try {
            val bytes = fromAssets(entry) ?: download(entry, timeout)
            if (entry.sha256 != null && sha256(bytes) != entry.sha256.lowercase()) {
                throw IOException("Checksum mismatch for ${entry.name}")
            }
            write(entry, bytes)
            listener?.onDownloadFinished(entry.name)
        } catch (e: IOException) {
            listener?.onDownloadFailed(entry.name, e)
        }
    }

    fun store(file: File, entry: CDNEncryptedEntry) {
        write(entry, file.readBytes())
    }

    fun remove(entry: CDNEncryptedEntry) {
        File(directory, entry.name).deleteRecursively()
    }

    private fun write(entry: CDNEncryptedEntry, bytes: ByteArray) {
        val file = fileOf(entry)
        file.parentFile?.mkdirs()
        file.writeBytes(bytes)
    }

    private fun fromAssets(entry: CDNEncryptedEntry): ByteArray? = try {
        assetManager?.open(entry.name + "/" + entry.file.substringAfterLast("/"))?.use(InputStream::readBytes)
    } catch (e: FileNotFoundException) {
        null
    }

    private fun download(entry: CDNEncryptedEntry, timeout: Int): ByteArray {
        val connection = URL(Environment.CDN_URL + "/" + entry.file.removePrefix("/")).openConnection() as HttpURLConnection
        connection.connectTimeout = timeout
        connection.readTimeout = timeout
        try {
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("CDN answered ${connection.responseCode} for ${entry.file}")
            }
            return connection.inputStream.use(InputStream::readBytes)
        } finally {
            connection.disconnect()
        }
    }

    private fun sha256(bytes: ByteArray) =
        MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }
}
