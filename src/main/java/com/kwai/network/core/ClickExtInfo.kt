package com.kwai.network.core

import org.json.JSONObject

/** The ext info attached to a click: the view event's params as one JSON object. */
fun getExtInfo(params: Map<String, String>): JSONObject = JSONObject(params as Map<*, *>)
