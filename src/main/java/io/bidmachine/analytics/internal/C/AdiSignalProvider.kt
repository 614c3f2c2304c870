package io.bidmachine.analytics.internal.C

import org.json.JSONObject

/** Request headers to and from their JSON form. */
internal object AdiSignalProvider {

    fun toJson(headers: Map<String, String>): JSONObject = JSONObject(headers)

    fun fromJson(json: JSONObject): Map<String, String> {
        val headers = LinkedHashMap<String, String>()
        for (key in json.keys()) headers[key] = json.optString(key)
        return headers
    }
}
