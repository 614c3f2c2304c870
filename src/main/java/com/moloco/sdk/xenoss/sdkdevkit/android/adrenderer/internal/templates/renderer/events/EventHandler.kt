package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events

import org.json.JSONObject

/** Handles the creative's events of the names it lists; its name tags its log and metrics. */
interface EventHandler {
    val eventNames: Set<String>

    fun handle(json: JSONObject)

    val handlerName: String
}
