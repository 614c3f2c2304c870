package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers

import com.StringDecoder
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.EventHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * [EventHandler] for the creative's media playback events: whether its media may autoplay or needs the
 * user's gesture. The event's name is read under the same key as the visibility events'; the two event
 * names are plain names of the project's own (the tree names none).
 */
internal class MediaEventHandler(
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main),
) : EventHandler {

    enum class PlaybackPolicy { AUTOPLAY, REQUIRE_USER_GESTURE }

    /** Replays the latest policy to a collector that subscribes after it was emitted. */
    private val mutableFlow = MutableSharedFlow<PlaybackPolicy>(1)

    val eventFlow: SharedFlow<PlaybackPolicy> = mutableFlow

    override val eventNames: Set<String>
        get() = setOf(AUTOPLAY_EVENT, USER_GESTURE_EVENT)

    override fun handle(json: JSONObject) {
        val policy = when (json.getString(StringDecoder.decode(1349))) {
            AUTOPLAY_EVENT -> PlaybackPolicy.AUTOPLAY
            USER_GESTURE_EVENT -> PlaybackPolicy.REQUIRE_USER_GESTURE
            else -> return
        }
        scope.launch { mutableFlow.emit(policy) }
    }

    override val handlerName: String
        get() = "MediaEventHandler"

    companion object {
        const val AUTOPLAY_EVENT = "mediaAutoplay"
        const val USER_GESTURE_EVENT = "mediaUserGestureRequired"
    }
}
