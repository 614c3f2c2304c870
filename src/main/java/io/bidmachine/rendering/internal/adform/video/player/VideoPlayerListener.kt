package io.bidmachine.rendering.internal.adform.video.player

import io.bidmachine.rendering.model.Error

/** What a video player tells its ad about its playback. */
interface VideoPlayerListener {
    fun onReady(player: VideoPlayer)
    fun onLoadError(player: VideoPlayer, error: Error)
    fun onStarted(player: VideoPlayer)
    fun onResumed(player: VideoPlayer)
    fun onPaused(player: VideoPlayer)
    fun onProgress(player: VideoPlayer, time: Long)
    fun onFirstQuartile(player: VideoPlayer)
    fun onMidpoint(player: VideoPlayer)
    fun onThirdQuartile(player: VideoPlayer)
    fun onCompleted(player: VideoPlayer)
    fun onSkipped(player: VideoPlayer)
    fun onVolumeChanged(player: VideoPlayer, volume: Float)
    fun onFocusChanged(player: VideoPlayer, hasFocus: Boolean)
    fun onPlaybackError(player: VideoPlayer, error: Error)
}
