package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers

import com.StringDecoder
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.EventHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * [EventHandler] for trigger events.
 *
 * @property scope the [CoroutineScope] used to launch coroutines for event handling.
 * @property mutableFlow the [MutableSharedFlow] used internally to manage trigger events.
 */
internal class TriggerEventHandler(
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main),
) : EventHandler {

    /**
     * No replay and no buffer: an emit with no active collector is dropped, and with collectors it
     * suspends until each one takes the value.
     */
    private val mutableFlow: MutableSharedFlow<Unit> = MutableSharedFlow<Unit>()

    /**
     * Shared flow that emits trigger events.
     */
    val sharedFlow: SharedFlow<Unit> = mutableFlow.asSharedFlow()

    /**
     * handle compares against first(), so this set must keep exactly one entry.
     */
    override val eventNames: Set<String>
        get() = setOf(StringDecoder.decode(97087))

    override fun handle(parameters: JSONObject) {
        val eventName = parameters.getString(StringDecoder.decode(1349))
        if (eventName == eventNames.first()) {
            MolocoLogger.info(StringDecoder.decode(97088), StringDecoder.decode(97089))
            // Emitting in a coroutine keeps the caller from blocking while collectors are slow.
            scope.launch {
                mutableFlow.emit(Unit)
            }
        } else {
            MolocoLogger.debug(tag = StringDecoder.decode(97088), message = "${StringDecoder.decode(16110)}$eventName")
        }
    }

    override val handlerName: String
        get() = StringDecoder.decode(97088)
}
