package io.bidmachine.rendering.utils

import io.bidmachine.rendering.model.PrivacySheetParams
import org.json.JSONException
import org.json.JSONObject

object PrivacySheetParamsParser {
    /** The sheet's params from a task's JSON value, or null when the value is no JSON object. */
    @JvmStatic
    fun parseJson(json: String): PrivacySheetParams? = try {
        PrivacySheetParams(JSONObject(json))
    } catch (e: JSONException) {
        null
    }
}
