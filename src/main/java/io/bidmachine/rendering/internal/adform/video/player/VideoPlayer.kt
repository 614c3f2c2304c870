package io.bidmachine.rendering.internal.adform.video.player

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import io.bidmachine.rendering.model.Error
import java.io.IOException

/**
 * The engine's video player. A subclass does the playback; this base keeps the playback state,
 * reports progress and each quartile once while playing, and tells its listener. Calls are made
 * on the main thread.
 */
abstract class VideoPlayer {
    private var listener: VideoPlayerListener? = null
    private val handler = Handler(Looper.getMainLooper())
    private var prepared = false
    private var started = false
    private var completed = false
    private var quartilesReported = 0

    private val progressTick = object : Runnable {
        override fun run() {
            reportProgress(getCurrentPosition())
            handler.postDelayed(this, PROGRESS_INTERVAL_MS)
        }
    }

    fun setListener(listener: VideoPlayerListener?) {
        this.listener = listener
    }

    fun isPrepared(): Boolean = prepared

    /** Where a finished seek left the playback, in ms. */
    fun getSeekPosition(): Long = getCurrentPosition()

    abstract fun getView(): View

    @Throws(IOException::class)
    abstract fun setDataSource(uri: Uri)

    abstract fun prepare()

    abstract fun startPlayback()

    abstract fun pausePlayback()

    abstract fun stopPlayback()

    abstract fun isPlaying(): Boolean

    abstract fun isLooping(): Boolean

    abstract fun seekTo(millis: Long)

    abstract fun getCurrentPosition(): Long

    abstract fun getDuration(): Long

    abstract fun applyVolume(volume: Float)

    abstract fun getVolume(): Float

    /** Starts playback once prepared, or resumes it; a completed video does not play again. */
    fun play() {
        if (!prepared || completed || isPlaying()) return
        startPlayback()
        onPlaybackStarted()
    }

    fun pause() {
        if (!isPlaying()) return
        pausePlayback()
        onPlaybackPaused()
    }

    fun stop() {
        stopProgressTracking()
        stopPlayback()
    }

    fun skip() {
        stop()
        listener?.onSkipped(this)
    }

    fun onFocusGained(viewId: Int?) {
        listener?.onFocusChanged(this, true)
    }

    fun onFocusLost(viewId: Int?) {
        listener?.onFocusChanged(this, false)
    }

    open fun release() {
        stopProgressTracking()
        listener = null
    }

    open fun setVolume(volume: Float) {
        applyVolume(volume)
    }

    /** The first start is reported as started, later ones as resumed. */
    open fun onPlaybackStarted() {
        if (started) {
            listener?.onResumed(this)
        } else {
            started = true
            listener?.onStarted(this)
        }
    }

    open fun onPlaybackPaused() {
        listener?.onPaused(this)
    }

    protected fun onVolumeChanged(volume: Float) {
        listener?.onVolumeChanged(this, volume)
    }

    protected fun startProgressTracking() {
        handler.removeCallbacks(progressTick)
        handler.post(progressTick)
    }

    protected fun stopProgressTracking() {
        handler.removeCallbacks(progressTick)
    }

    protected fun notifyPrepared() {
        prepared = true
        listener?.onReady(this)
    }

    protected fun notifySeekCompleted(position: Long) {
        reportProgress(position)
    }

    /** Before the player is ready an error is a load error, after it a playback error. */
    protected fun notifyError(error: Error) {
        if (prepared) notifyPlaybackError(error) else listener?.onLoadError(this, error)
    }

    protected fun notifyPlaybackError(error: Error) {
        stopProgressTracking()
        listener?.onPlaybackError(this, error)
    }

    protected fun notifyCompleted() {
        completed = true
        stopProgressTracking()
        reportQuartiles(QUARTILES)
        listener?.onCompleted(this)
    }

    private fun reportProgress(position: Long) {
        listener?.onProgress(this, position)
        val duration = getDuration()
        if (duration > 0) reportQuartiles((position * QUARTILES / duration).toInt())
    }

    private fun reportQuartiles(reached: Int) {
        while (quartilesReported < minOf(reached, QUARTILES - 1)) {
            quartilesReported++
            val listener = listener ?: return
            when (quartilesReported) {
                1 -> listener.onFirstQuartile(this)
                2 -> listener.onMidpoint(this)
                3 -> listener.onThirdQuartile(this)
            }
        }
    }

    private companion object {
        const val PROGRESS_INTERVAL_MS = 250L
        const val QUARTILES = 4
    }
}
