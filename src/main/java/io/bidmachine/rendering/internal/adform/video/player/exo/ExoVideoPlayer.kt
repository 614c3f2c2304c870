package io.bidmachine.rendering.internal.adform.video.player.exo

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import io.bidmachine.rendering.internal.adform.video.player.VideoPlayer
import io.bidmachine.rendering.model.Error

/** Plays video through media3's ExoPlayer, shown in a player view without controls. */
internal class ExoVideoPlayer(context: Context) : VideoPlayer() {

    private val player: ExoPlayer = ExoPlayer.Builder(context.applicationContext).build()

    private val playerView = PlayerView(context).apply {
        useController = false
        player = this@ExoVideoPlayer.player
    }

    init {
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {
                    Player.STATE_READY -> if (!isPrepared()) notifyPrepared()
                    Player.STATE_ENDED -> notifyCompleted()
                    else -> Unit
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                notifyError(Error(error.errorCodeName))
            }
        })
    }

    override fun getView(): View = playerView

    override fun setDataSource(uri: Uri) {
        player.setMediaItem(MediaItem.fromUri(uri))
    }

    override fun prepare() {
        player.prepare()
    }

    override fun startPlayback() {
        player.play()
    }

    override fun pausePlayback() {
        player.pause()
    }

    override fun stopPlayback() {
        player.stop()
    }

    override fun isPlaying(): Boolean = player.isPlaying

    override fun isLooping(): Boolean = player.repeatMode != Player.REPEAT_MODE_OFF

    override fun seekTo(millis: Long) {
        player.seekTo(millis)
    }

    override fun getCurrentPosition(): Long = player.currentPosition

    /** 0 while the duration is unknown. */
    override fun getDuration(): Long = player.duration.coerceAtLeast(0L)

    override fun applyVolume(volume: Float) {
        player.volume = volume
    }

    override fun getVolume(): Float = player.volume

    override fun setVolume(volume: Float) {
        super.setVolume(volume)
        onVolumeChanged(volume)
    }

    override fun onPlaybackStarted() {
        super.onPlaybackStarted()
        startProgressTracking()
    }

    override fun onPlaybackPaused() {
        super.onPlaybackPaused()
        stopProgressTracking()
    }

    override fun release() {
        super.release()
        playerView.player = null
        player.release()
    }
}
