package com.kwai.network.core

import org.json.JSONObject

/** Hears an ad's check point (AdLoader2 on each loaded ad): samples it and reports it as JSON. */
interface CampaignListener {
    fun sampleAndReport(obj: Any?, eventName: String, onReport: ((JSONObject) -> Unit)?)
}
