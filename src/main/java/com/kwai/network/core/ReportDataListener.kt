package com.kwai.network.core

import com.kwai.network.framework.adCommon.model.KNAdInfo
import org.json.JSONObject

/** Fills a loaded ad's check point report with the ad's ids, type and price. */
class ReportDataListener(private val adInfo: KNAdInfo) : (JSONObject) -> Unit {
    override fun invoke(json: JSONObject) {
        json.put("campaignId", adInfo.campaignId)
        json.put("unitId", adInfo.unitId)
        json.put("creativeId", adInfo.creativeId)
        json.put("adType", adInfo.knAdType)
        json.put("price", adInfo.price)
    }
}
