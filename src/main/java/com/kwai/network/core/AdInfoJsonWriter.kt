package com.kwai.network.core

import com.StringDecoder
import com.kwai.network.framework.adCommon.model.KNAdInfo

import org.json.JSONObject

/**
 * [AdInfoJsonWriter] writes the ids and the source type of an ad into a [JSONObject].
 */
internal class AdInfoJsonWriter(
    private val knAdInfo: KNAdInfo,
) : (JSONObject) -> Unit {
    /**
     * Invokes the function to populate a JSONObject with ad information.
     *
     * @param jsonObject The JSONObject to be populated with ad information.
     */
    override fun invoke(jsonObject: JSONObject) {
        // Each put replaces any value already held under the same key in jsonObject.
        val campaignId = knAdInfo.campaignId
        jsonObject.put(StringDecoder.decode(21525), campaignId)
        val unitId = knAdInfo.unitId
        jsonObject.put(StringDecoder.decode(6429), unitId)
        val creativeId = knAdInfo.creativeId
        jsonObject.put(StringDecoder.decode(4876), creativeId)
        // The source type is written under its own key alongside the three ids.
        val adSource = knAdInfo.sourceType
        jsonObject.put(StringDecoder.decode(51651), adSource)
    }
}
