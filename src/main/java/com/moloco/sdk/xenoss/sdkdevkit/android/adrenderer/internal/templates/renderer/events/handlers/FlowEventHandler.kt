/*
 * Turns one named JSON event into a Unit signal on a shared flow that outside code collects
 * through events. handle checks the event name, drops any other name with a debug log, and emits
 * on the given scope, which defaults to the main dispatcher.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers

import com.SigL360
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.EventHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

internal class FlowEventHandler(
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)
) : EventHandler {

    private val mutableEvents = MutableSharedFlow<Unit>()
    val events: SharedFlow<Unit> = mutableEvents.asSharedFlow()

    override val eventNames: Set<String>
        get() = setOf(SigL360.d(6399))

    override fun handle(json: JSONObject) {
        val eventName = json.getString(SigL360.d(1349))
        // eventNames holds a single name, so first() is that name; a JSON object without the name
        // key makes getString throw before this check.
        if (eventName != eventNames.first()) {
            MolocoLogger.debug(handlerName, SigL360.d(16110) + json.getString(SigL360.d(1349)))
            return
        }

        scope.launch {
            // With no replay or buffer, emit waits for current collectors and the signal is lost
            // when none are subscribed.
            mutableEvents.emit(Unit)
        }
    }

    override val handlerName: String
        get() = SigL360.d(31601)
}
