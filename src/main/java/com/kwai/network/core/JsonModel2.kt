package com.kwai.network.core

import org.json.JSONObject

/**
 * Value and Data differ only in type, so a `when` over them is exhaustive.
 */
sealed class JsonModel(val json: JSONObject) {
    class Value(json: JSONObject) : JsonModel(json)
    class Data(json: JSONObject) : JsonModel(json)
}
