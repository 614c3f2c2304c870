package io.bidmachine.rendering.internal.adform.video.player.media

import android.net.Uri
import android.os.Looper
import io.bidmachine.rendering.internal.adform.video.player.VideoPlayer
import io.bidmachine.rendering.internal.adform.video.player.VideoPlayerListener
import io.bidmachine.rendering.model.Error
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VideoPlaybackTest {
    private val app = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<String>()

    private val listener = object : VideoPlayerListener {
        override fun onReady(player: VideoPlayer) { events += "ready" }
        override fun onLoadError(player: VideoPlayer, error: Error) { events += "loadError" }
        override fun onStarted(player: VideoPlayer) { events += "started" }
        override fun onResumed(player: VideoPlayer) { events += "resumed" }
        override fun onPaused(player: VideoPlayer) { events += "paused" }
        override fun onProgress(player: VideoPlayer, time: Long) {}
        override fun onFirstQuartile(player: VideoPlayer) { events += "q1" }
        override fun onMidpoint(player: VideoPlayer) { events += "q2" }
        override fun onThirdQuartile(player: VideoPlayer) { events += "q3" }
        override fun onCompleted(player: VideoPlayer) { events += "completed" }
        override fun onSkipped(player: VideoPlayer) { events += "skipped" }
        override fun onVolumeChanged(player: VideoPlayer, volume: Float) { events += "volume $volume" }
        override fun onFocusChanged(player: VideoPlayer, hasFocus: Boolean) {}
        override fun onPlaybackError(player: VideoPlayer, error: Error) { events += "playbackError" }
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun aVideoPlaysThroughItsQuartilesToCompletion() {
        val video = Uri.parse("https://cdn.test/ad.mp4")
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, video), ShadowMediaPlayer.MediaInfo(4000, 0))
        val player = MediaPlayerVideoPlayer(app)
        player.setListener(listener)

        // Not prepared yet: play does nothing.
        player.play()
        player.setDataSource(video)
        player.prepare()
        idle(100)
        player.play()
        idle(1500)
        player.pause()
        player.setVolume(0f)
        player.play()
        idle(3000)

        assertEquals(
            listOf("ready", "started", "q1", "paused", "volume 0.0", "resumed", "q2", "q3", "completed"),
            events
        )
    }

    @Test
    fun anErrorOnceReadyIsAPlaybackError() {
        val video = Uri.parse("https://cdn.test/broken.mp4")
        val info = ShadowMediaPlayer.MediaInfo(4000, 0)
        info.scheduleErrorAtOffset(500, 1, -1004)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, video), info)
        val player = MediaPlayerVideoPlayer(app)
        player.setListener(listener)
        player.setDataSource(video)
        player.prepare()
        idle(100)
        player.play()
        idle(1000)

        assertEquals(listOf("ready", "started", "playbackError"), events)
    }
}
