/*
 * Identifies a cache entry by an id and two groups of three lists, serializing them once into JSON
 * that backs both toString and hashLabel. Emptiness checks ignore cacheId.
 */
package io.bidmachine.analytics.internal.reader

import com.SigL360
import org.json.JSONArray
import org.json.JSONObject

/**
 * Data-class equality compares cacheId and both groups, independent of the string hash in
 * hashLabel.
 */
internal data class CacheKey(
    val cacheId: String,
    val primary: EntryLists,
    val secondary: EntryLists,
) {

    data class EntryLists(
        val items: List<*> = emptyList<Any>(),
        val tags: List<*> = emptyList<Any>(),
        val labels: List<*> = emptyList<Any>(),
    ) {
        /**
         * Any element in any of the three lists makes the group non-empty.
         */
        fun isEmpty(): Boolean {
            return items.isEmpty() && tags.isEmpty() && labels.isEmpty()
        }
    }

    // Hash of the JSON form, followed by the sizes of all six lists.
    val hashLabel: String by lazy {
        "${json.hashCode()}_${
            listOf(
                primary.items.size,
                primary.tags.size,
                primary.labels.size,
                secondary.items.size,
                secondary.tags.size,
                secondary.labels.size,
            ).joinToString(separator = SigL360.d(638))
        }"
    }

    /**
     * Lazy, so hashLabel and toString share one serialization; each list becomes a JSONArray under
     * its own key.
     */
    private val json: String by lazy {
        JSONObject().apply {
            put(SigL360.d(18731), cacheId)
            put(SigL360.d(40945), JSONArray(primary.items))
            put(SigL360.d(40946), JSONArray(primary.tags))
            put(SigL360.d(40947), JSONArray(primary.labels))
            put(SigL360.d(40948), JSONArray(secondary.items))
            put(SigL360.d(40949), JSONArray(secondary.tags))
            put(SigL360.d(40950), JSONArray(secondary.labels))
        }.toString()
    }

    /**
     * Ignores cacheId: a key with an id but six empty lists is empty.
     */
    val isEmpty: Boolean
        get() {
            return primary.isEmpty() && secondary.isEmpty()
        }

    override fun toString(): String {
        return json
    }
}
