package com.inmobi.media.ads.network.common.model

import org.json.JSONObject

/**
 * The ad server's answer to one fetch: its ad sets (the ad unit uses only the first). The tree
 * holds no field names for it, so the JSON keys are plain names of the project's own.
 */
class AdResponse(@JvmField val adSets: List<AdSet>?) {
    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject): AdResponse {
            val sets = json.optJSONArray("adSets")
            val list = ArrayList<AdSet>()
            if (sets != null) {
                for (i in 0 until sets.length()) {
                    list.add(AdSet.fromJson(sets.getJSONObject(i)))
                }
            }
            return AdResponse(list)
        }
    }
}
