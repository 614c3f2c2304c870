package com.moloco.sdk.xenoss.sdkdevkit.android.core.services

/** Builds the URLs through which the SDK reports a user's interactions with an ad. */
interface CoreServices {
    /** The url with the interaction added, when reporting is on; else the url unchanged. */
    suspend fun buildEventUrl(timestamp: Long, interactionEvent: InteractionEvent, url: String): String

    /** What the user did with the ad, or with the app around it. */
    sealed class InteractionEvent {
        object ImpressionEvent : InteractionEvent()

        /** A click at a position; the clicked view's size, a second pointer and the ad's buttons when known. */
        class ClickEvent(
            val position: PositionEvent,
            val size: SizeEvent? = null,
            val secondaryPosition: PositionEvent? = null,
            val buttons: List<AdEvent> = emptyList(),
        ) : InteractionEvent()

        class ForegroundEvent(val reason: String) : InteractionEvent()

        object BackgroundEvent : InteractionEvent()

        /** A point in pixels. */
        data class PositionEvent(val x: Int, val y: Int)

        /** A size in pixels. */
        data class SizeEvent(val width: Int, val height: Int)

        /** A button of the ad: its kind, where it is and its size. */
        data class AdEvent(val buttonType: ButtonType, val position: PositionEvent, val size: SizeEvent) {
            enum class ButtonType { NONE, CLOSE, SKIP, DEC_SKIP, MUTE, UNMUTE, CTA, REPLAY, AD_BADGE }
        }
    }
}
