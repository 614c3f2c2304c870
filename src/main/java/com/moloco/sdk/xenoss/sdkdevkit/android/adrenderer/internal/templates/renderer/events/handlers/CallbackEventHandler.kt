/*
 * Forwards one renderer event to the AdRenderer by reading a single string field from the event
 * JSON and passing it unchanged to handleCallback.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers

import com.SigL360
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.EventHandler
import org.json.JSONObject

class CallbackEventHandler(
    private val sink: AdRenderer
) : EventHandler {

    /**
     * Recomputed on each access; CompositeEventHandler reads this set once to route events to this
     * handler.
     */
    override val eventNames: Set<String>
        get() = setOf(SigL360.d(58258))

    override fun handle(json: JSONObject) {
        // getString throws JSONException when the key is absent; CompositeEventHandler catches it
        // and records a failure.
        val message = json.getString(SigL360.d(97))
        sink.handleCallback(message)
    }

    override val handlerName: String
        get() = SigL360.d(58259)

}
