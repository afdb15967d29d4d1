package ixrerex.core

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Hands each object of a JSON array to a collector, in order.
 */
object JsonArrayParser {
    fun interface Collector {
        @Throws(JSONException::class)
        fun collect(item: JSONObject)
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun parse(array: JSONArray, collector: Collector) {
        for (i in 0 until array.length()) {
            collector.collect(array.getJSONObject(i))
        }
    }
}
