package io.bidmachine.rendering.model

import org.json.JSONObject

/** What the privacy sheet shows, as the creative's task gave it. */
class PrivacySheetParams(val json: JSONObject)
