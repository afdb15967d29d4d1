/*
 * Keeps a name-keyed map of encrypted CDN entries and hands storage, download and directory work
 * to a private CDNCache. Every public method is synchronized on the model, so lookups, loads and
 * setup cannot interleave. If a name is not in featureMap, has returns false and load and clean do
 * nothing.
 */
package com.ixrerex.core.cdn

import android.content.res.AssetManager
import com.ixrerex.commons.PersistWith
import com.ixrerex.core.model.StaticModel
import java.io.File
import java.io.IOException
import java.io.Serializable
import ixrerex.core.CdnDownloadListener
import ixrerex.core.FeatureEntryCollector
import ixrerex.core.JsonArrayParser
import org.json.JSONArray
import org.json.JSONException

@PersistWith("CDNFeatureModel")
class CDNFeatureModel : Serializable, StaticModel {

    private val cache = CDNCache()
    /**
     * LinkedHashMap keeps feature names in insertion order, which setup walks.
     */
    internal val featureMap = LinkedHashMap<String, CDNEncryptedEntry>()

    var assetManager: AssetManager?
        get() = cache.assetManager
        set(assetManager) {
            cache.assetManager = assetManager
        }

    var cdnDownloadListener: CdnDownloadListener?
        get() = cache.cdnDownloadListener
        set(cdnDownloadListener) {
            cache.cdnDownloadListener = cdnDownloadListener
        }

    var directory: File
        get() = cache.directory
        set(directory) {
            cache.directory = directory
        }

    @Synchronized
    fun get(name: String): CDNEncryptedEntry? {
        return featureMap[name]
    }

    @Synchronized
    fun has(name: String): Boolean {
        val entry = featureMap[name] ?: return false
        return cache.has(entry)
    }

    @Throws(InterruptedException::class)
    @Synchronized
    fun load(name: String, timeout: Int = 30000) {
        val entry = featureMap[name] ?: return
        cache.load(entry, timeout)
    }

    @Synchronized
    fun clean(name: String) {
        val entry = featureMap[name]

        if (entry != null) {
            cache.remove(entry)
        }
    }

    @Throws(IOException::class, JSONException::class)
    @Synchronized
    fun setup(featureArray: JSONArray) {
        JsonArrayParser.parse(featureArray, FeatureEntryCollector(this))

        // Remove directories of features that are no longer configured
        val currentFeatures = featureMap.keys.toList()
        // list returns null if directory is not a readable directory, and then nothing is deleted;
        // with folders "a" and "b" and only "a" configured, "b" is removed recursively.
        val cachedFeatures = directory.list()?.toList()
            ?.filterNot { currentFeatures.contains(it) }
        cachedFeatures?.forEach { File(directory, it).deleteRecursively() }

        // Move plain model files into the cache and drop their source folder
        featureMap.values.toList().forEach { entry ->
            val path = entry.name + "/model/" + entry.file.substringAfterLast("/")
            if (File(directory, path).exists()) {
                cache.store(File(directory, path), entry)
                File(directory, path.substringBeforeLast("/")).deleteRecursively()
            }
        }
        featureMap.values.toList().forEach { entry ->
            if (!cache.has(entry)) {
                cache.remove(entry)
            }
        }
    }
}
