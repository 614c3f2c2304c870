package com.jalrilio.duanju.longvideo.controller

import android.app.Activity
import android.content.Context
import android.provider.Settings
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * The long-drama page's player: one media3 ExoPlayer and the state the controls act on (lock,
 * speed, volume, brightness, scale), with the timer that hides the controls.
 */
class LongDramaPlayerController(private val view: LongDramaPlayerControllerView) {

    val player: ExoPlayer = ExoPlayer.Builder(view.context).build()

    /** While locked, the controls stay hidden and back presses are refused. */
    var lockState = false

    var playbackSpeed = 1.0f
        private set

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var hideJob: Job? = null

    fun prepare(url: String, startPositionMs: Long) {
        player.setMediaItem(MediaItem.fromUri(url), startPositionMs.coerceAtLeast(0))
        player.prepare()
        player.playWhenReady = true
    }

    fun play() {
        player.play()
    }

    fun pause() {
        player.pause()
    }

    /** The current position as mm:ss (h:mm:ss from an hour on). */
    fun currentTimeText(): String = formatTime(player.currentPosition)

    fun startHideTimer() {
        hideJob?.cancel()
        hideJob = scope.launch { delayedCall() }
    }

    fun cancelHideTimer() {
        hideJob?.cancel()
        hideJob = null
    }

    fun hideControls() {
        view.hideControls()
    }

    fun setPlaybackSpeed(speed: Float) {
        playbackSpeed = speed
        player.setPlaybackSpeed(speed)
        view.onSpeedChanged?.invoke(speed)
    }

    /** 1 scales the video to fit, 2 crops it to fill (media3's VIDEO_SCALING_MODE values). */
    fun setVideoScale(mode: Int) {
        player.videoScalingMode = mode
    }

    /** Player volume as 0..100. */
    fun getVolume(): Int = (player.volume * 100).toInt()

    fun setVolume(progress: Int) {
        player.volume = progress.coerceIn(0, 100) / 100f
    }

    /** The window's brightness as 0..100; the system setting while the window follows it. */
    fun getBrightness(context: Context): Int {
        val window = (context as? Activity)?.window
        val value = window?.attributes?.screenBrightness ?: -1f
        if (value >= 0f) return (value * 100).toInt()
        val system = Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 128)
        return system * 100 / 255
    }

    fun setBrightness(progress: Int) {
        val window = (view.context as? Activity)?.window ?: return
        val lp = window.attributes
        lp.screenBrightness = progress.coerceIn(1, 100) / 100f
        window.attributes = lp
    }

    fun release() {
        cancelHideTimer()
        scope.cancel()
        player.release()
    }

    companion object {
        fun formatTime(ms: Long): String {
            val total = (ms.coerceAtLeast(0) / 1000).toInt()
            val h = total / 3600
            val m = total % 3600 / 60
            val s = total % 60
            return if (h > 0) String.format(Locale.US, "%d:%02d:%02d", h, m, s)
            else String.format(Locale.US, "%02d:%02d", m, s)
        }
    }
}
