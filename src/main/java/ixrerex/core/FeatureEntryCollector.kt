package ixrerex.core

import com.ixrerex.core.cdn.CDNEncryptedEntry
import com.ixrerex.core.cdn.CDNFeatureModel
import org.json.JSONObject

/**
 * Puts each configured feature ({"name", "file", "sha256"}) into the feature model, by name.
 */
class FeatureEntryCollector(private val model: CDNFeatureModel) : JsonArrayParser.Collector {
    override fun collect(item: JSONObject) {
        val entry = CDNEncryptedEntry(
            item.getString("name"),
            item.getString("file"),
            item.optString("sha256").ifEmpty { null }
        )
        model.featureMap[entry.name] = entry
    }
}
