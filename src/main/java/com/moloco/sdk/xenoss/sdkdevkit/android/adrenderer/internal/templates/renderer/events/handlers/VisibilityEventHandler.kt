package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers

import com.StringDecoder
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.EventHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import evbelor.vfito.StringConcat

/**
 * [EventHandler] for visibility events.
 *
 * @property scope the [CoroutineScope] used to launch coroutines for event handling.
 * @property mutableFlow the [MutableSharedFlow] used internally to manage visibility states.
 */
internal class VisibilityEventHandler(
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main),
) : EventHandler {

    /**
     * Replay of 1 hands the latest visibility state to collectors that subscribe after it was
     * emitted.
     */
    private val mutableFlow = MutableSharedFlow<Boolean>(1)

    /**
     * The visibility states [SharedFlow].
     *
     * Emits `true` or `false` depending on the received event and
     * replays the last emitted value to new collectors.
     */
    val sharedFlow: SharedFlow<Boolean> = mutableFlow

    override val eventNames: Set<String>
        get() = setOf(StringDecoder.decode(81520), StringDecoder.decode(81521))

    override fun handle(parameters: JSONObject) {
        // getString throws a JSONException when the name key is missing, so a malformed payload
        // fails here before any emit.
        val eventName = parameters.getString(StringDecoder.decode(1349))
        // Any name other than the two supported events is only logged at debug level; the flow is
        // left unchanged.
        when (eventName) {
            StringDecoder.decode(81520) -> {
                scope.launch {
                    MolocoLogger.info(tag = StringDecoder.decode(81517), message = StringDecoder.decode(81518))
                    mutableFlow.emit(true)
                    MolocoLogger.info(tag = StringDecoder.decode(81517), message = StringDecoder.decode(81519))
                }
            }

            StringDecoder.decode(81521) -> {
                scope.launch {
                    mutableFlow.emit(false)
                }
            }

            else -> {
                MolocoLogger.debug(
                    tag = StringDecoder.decode(81517),
                    message = StringConcat.concat(StringDecoder.decode(50232), eventName)
                )
            }
        }
    }

    override val handlerName: String
        get() = StringDecoder.decode(81517)
}
