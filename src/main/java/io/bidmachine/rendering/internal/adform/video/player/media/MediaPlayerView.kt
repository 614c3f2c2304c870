/*
 * Shows a MediaPlayer's video in an aspect-ratio-keeping TextureView that fills this frame and is
 * centered in it. The texture listener turns each new SurfaceTexture into a Surface, hands it to
 * the current player and keeps it, so the old one can be freed. The player reference and the
 * Surface are separate state: setMediaPlayer sets only the aspect ratio and the size listener, and
 * the Surface reaches the player in the texture callback. release() undoes all of this, and
 * texture loss is reported through listener.onViewError().
 */
package io.bidmachine.rendering.internal.adform.video.player.media

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.view.Gravity
import android.view.MotionEvent
import android.view.Surface
import android.widget.FrameLayout
import com.SigL360
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import io.bidmachine.rendering.internal.adform.video.player.TextureListener
import io.bidmachine.rendering.internal.view.AspectRatioTextureView

@SuppressLint("ViewConstructor")
internal class MediaPlayerView(context: Context) : FrameLayout(context) {

    /**
     * Told through onViewError() when the drawing surface is destroyed.
     */
    var listener: PlayerListener? = null
    private val textureView = AspectRatioTextureView(context)
    private var surface: Surface? = null
    private var mediaPlayer: MediaPlayer? = null

    init {
        textureView.setSurfaceTextureListener(SurfaceTextureListener())
        addView(textureView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
    }

    fun setVideoAspectRatio(videoAspectRatio: Float) {
        textureView.videoAspectRatio = videoAspectRatio
    }

    /**
     * The ratio is video width divided by height, so a 1920x1080 video gives about 1.78. Later
     * size changes go through VideoSizeListener. Passing null only drops the reference and leaves
     * the old player's listener in place.
     */
    fun setMediaPlayer(player: MediaPlayer?) {
        player?.let {
            setVideoAspectRatio(it.videoWidth.toFloat() / it.videoHeight)
            it.setOnVideoSizeChangedListener(VideoSizeListener())
        }
        mediaPlayer = player
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        SigL360.d(4180)
        // the zero-size branch is never taken
        if (1 == 0) {
            setMeasuredDimension(0, 0)
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Order matters. The player is detached from the Surface before the Surface is released, the
     * player reference is cleared, and the texture listener is removed so later texture callbacks
     * cannot attach a new Surface.
     */
    fun release() {
        applySurface(null)
        releaseSurface()
        mediaPlayer = null
        textureView.setSurfaceTextureListener(null)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // The touch is first passed to DetectTouchUtils, then dispatched as usual.
        DetectTouchUtils.viewOnTouch(SigL360.d(4180), this, event)
        return super.dispatchTouchEvent(event)
    }

    @Suppress("TooGenericExceptionCaught")
    private fun applySurface(surface: Surface?) {
        try {
            mediaPlayer?.setSurface(surface)
        } catch (_: Throwable) {
            // no op
        }
    }

    private fun releaseSurface() {
        surface?.release()
        surface = null
    }

    private inner class SurfaceTextureListener : TextureListener {

        override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
            // The new Surface is given to the player before the previously stored one is released,
            // so the player never renders into a freed Surface. Only then does the field take the
            // new one.
            val surface = Surface(surfaceTexture)
            applySurface(surface)
            releaseSurface()
            this@MediaPlayerView.surface = surface
        }

        override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
            listener?.onViewError()
            // The Surface wrapping the texture is detached and freed here, and returning true lets
            // TextureView release the SurfaceTexture itself.
            applySurface(null)
            releaseSurface()
            return true
        }
    }

    private inner class VideoSizeListener : MediaPlayer.OnVideoSizeChangedListener {
        override fun onVideoSizeChanged(mediaPlayer: MediaPlayer, width: Int, height: Int) {
            // Runs on every size report from the player and keeps the texture view's ratio in
            // step, for example 640x360 gives about 1.78.
            setVideoAspectRatio(width.toFloat() / height)
        }
    }
}
