/*
 * Tags a JSONObject as one of two sealed variants.
 */
package com.kwai.network.core

import org.json.JSONObject

sealed class JsonModel2(val json: JSONObject) {
    class Value(json: JSONObject) : JsonModel2(json)
    class Data(json: JSONObject) : JsonModel2(json)
}
