package com.inmobi.media.ads.network.common.model

import org.json.JSONObject
import java.util.LinkedList

/** One ad set of a response: its ads in order, and whether they are a rewarded set or a pod. */
class AdSet(
    @JvmField val ads: LinkedList<Ad>,
    @JvmField val isRewarded: Boolean,
    @JvmField val isPod: Boolean
) {
    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject): AdSet {
            val ads = LinkedList<Ad>()
            val list = json.optJSONArray("ads")
            if (list != null) {
                for (i in 0 until list.length()) {
                    ads.add(Ad.fromJson(list.getJSONObject(i)))
                }
            }
            return AdSet(ads, json.optBoolean("rewarded"), json.optBoolean("pod"))
        }
    }
}
