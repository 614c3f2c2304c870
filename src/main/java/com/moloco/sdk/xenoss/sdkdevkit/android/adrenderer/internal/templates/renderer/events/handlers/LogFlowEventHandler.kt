/*
 * Works like FlowEventHandler but for a different event name, and logs at info level each time a
 * matching event is accepted. The emission runs in a coroutine because emit suspends.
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

internal class LogFlowEventHandler(
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)
) : EventHandler {

    private val mutableEvents = MutableSharedFlow<Unit>()
    val events: SharedFlow<Unit> = mutableEvents.asSharedFlow()

    override val eventNames: Set<String>
        get() = setOf(SigL360.d(23964))

    override fun handle(json: JSONObject) {
        val eventName = json.getString(SigL360.d(1349))
        // Any other name, including one meant for another handler, is logged at debug level and
        // dropped without emitting.
        if (eventName != eventNames.first()) {
            MolocoLogger.debug(handlerName, SigL360.d(16110) + json.getString(SigL360.d(1349)))
            return
        }
        MolocoLogger.info(handlerName, SigL360.d(23966))
        scope.launch {
            // The emitted Unit carries no payload, so collectors learn only that the event
            // happened, and a collector that subscribes later never sees it.
            mutableEvents.emit(Unit)
        }
    }

    override val handlerName: String
        get() = SigL360.d(23965)
}
