/*
 * Forwards one named JSON event to EventService. After the name matches, handle logs the payload
 * value and launches emitEvents on its scope with the event key and the handler's shared flow.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers

import com.SigL360
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.services.EventService
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.EventHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

internal class ServiceEventHandler(
    private val service: EventService,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)
) : EventHandler {

    private val events = MutableSharedFlow<Unit>()
    /**
     * This exposes the mutable flow itself, so outside code can emit into the same flow that
     * emitEvents receives.
     */
    val sharedEvents: MutableSharedFlow<Unit> = events

    override val eventNames: Set<String> = setOf(SigL360.d(16109))

    override fun handle(json: JSONObject) {
        val eventName = json.getString(SigL360.d(1349))
        if (eventName != eventNames.first()) {
            MolocoLogger.debug(handlerName, SigL360.d(16110) + json.getString(SigL360.d(1349)))
            return
        }

        // This value is read only for the debug log below.
        val loggedValue = json.getString(SigL360.d(5546))

        MolocoLogger.debug(handlerName, SigL360.d(16112) + loggedValue)

        // A missing key throws JSONException out of handle before any coroutine starts.
        val eventKey = json.getString(SigL360.d(97))

        scope.launch {
            service.emitEvents(eventKey, sharedEvents)
        }
    }

    override val handlerName: String = SigL360.d(16111)
}
