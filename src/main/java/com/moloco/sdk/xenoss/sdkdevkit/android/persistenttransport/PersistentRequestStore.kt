package com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport

import android.content.Context
import android.util.Base64
import org.json.JSONObject

/** One request waiting to be sent: a GET when it has no body. */
internal class PersistentRequest(val url: String, val body: ByteArray?, val contentType: String?)

/** The requests not yet sent, kept across restarts. */
internal interface PersistentRequestStore {
    fun add(request: PersistentRequest)

    /** Every stored request by its id, oldest first. */
    fun all(): List<Pair<String, PersistentRequest>>

    fun remove(id: String)
}

internal class PersistentRequestStoreImpl(context: Context) : PersistentRequestStore {
    private val preferences = context.getSharedPreferences("moloco_persistent_requests", Context.MODE_PRIVATE)

    @Synchronized
    override fun add(request: PersistentRequest) {
        val json = JSONObject().put("url", request.url)
        request.body?.let { json.put("body", Base64.encodeToString(it, Base64.NO_WRAP)) }
        request.contentType?.let { json.put("type", it) }
        // Ids are the time of adding plus a counter, so they sort in the order the requests came.
        val id = "%019d-%06d".format(System.currentTimeMillis(), counter++ % 1_000_000)
        preferences.edit().putString(id, json.toString()).commit()
    }

    @Synchronized
    override fun all(): List<Pair<String, PersistentRequest>> =
        preferences.all.entries.sortedBy { it.key }.map { (id, value) ->
            val json = JSONObject(value as String)
            id to PersistentRequest(
                json.getString("url"),
                if (json.has("body")) Base64.decode(json.getString("body"), Base64.NO_WRAP) else null,
                if (json.has("type")) json.getString("type") else null
            )
        }

    @Synchronized
    override fun remove(id: String) {
        preferences.edit().remove(id).commit()
    }

    private var counter = 0
}
