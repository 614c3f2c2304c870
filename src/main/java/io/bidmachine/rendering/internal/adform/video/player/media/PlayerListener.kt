package io.bidmachine.rendering.internal.adform.video.player.media

/** Told when the player's view can no longer show the video. */
internal interface PlayerListener {
    fun onViewError()
}
