package com.jalrilio.duanju.longvideo.controller

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.jalrilio.duanju.R
import com.jalrilio.duanju.other.MineSpUtils
import com.jalrilio.duanju.ui.home.bean.VodCollectionBean

/**
 * The long-drama player with its controls: the video, a control overlay (title, play/pause, lock,
 * progress, next, episodes, speed, fullscreen), the pause-ad area, the ad gate shown before a gated
 * episode, the error view and the sidebars ([LongDramaSidebarManager]). The page listens through
 * the callbacks below.
 */
class LongDramaPlayerControllerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var onFullScreenClick: (() -> Unit)? = null
    var onBackClick: (() -> Unit)? = null
    var onNextClick: (() -> Unit)? = null
    var onVideoLoaded: (() -> Unit)? = null
    var onEpisodeSelected: ((Int, VodCollectionBean) -> Unit)? = null
    var onErrorNextClick: (() -> Unit)? = null
    var onPauseAd: (() -> Unit)? = null
    var onPauseAdClose: (() -> Unit)? = null
    var onSubscribeClick: (() -> Unit)? = null
    var onPlayStateChanged: ((Boolean) -> Unit)? = null
    var onProgress: ((Long, Long) -> Unit)? = null
    var onPlayerEvent: (() -> Unit)? = null
    var onSpeedChanged: ((Float) -> Unit)? = null
    var onPlayError: ((String) -> Unit)? = null
    var onSpeedToggle: (() -> Unit)? = null

    var isFullscreen = false
        private set

    private val playerView: PlayerView
    val overlayLayout: View
    private val adContainer: FrameLayout
    private val pauseAdBar: View
    private val adGate: View
    private val errorView: View
    private val errorText: TextView
    private val titleText: TextView
    private val adFreeText: TextView
    private val playPause: ImageView
    private val lockView: ImageView
    private val seekBar: SeekBar
    private val currentTime: TextView
    private val totalTime: TextView

    val playerController: LongDramaPlayerController
    private val sidebarManager: LongDramaSidebarManager

    private var adMode = false
    private var loadedReported = false
    private var isSeeking = false
    private val progressHandler = Handler(Looper.getMainLooper())
    private val progressTask = object : Runnable {
        override fun run() {
            updateProgress()
            progressHandler.postDelayed(this, 500L)
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_long_drama_player_controller, this, true)
        playerView = requireViewById(R.id.player_view)
        overlayLayout = requireViewById(R.id.fl_controller_overlay)
        adContainer = requireViewById(R.id.fl_ad_container)
        pauseAdBar = requireViewById(R.id.ll_pause_ad_bar)
        adGate = requireViewById(R.id.ll_ad_gate)
        errorView = requireViewById(R.id.ll_play_error)
        errorText = requireViewById(R.id.tv_play_error_msg)
        titleText = requireViewById(R.id.tv_video_title)
        adFreeText = requireViewById(R.id.tv_ad_free)
        playPause = requireViewById(R.id.iv_play_pause)
        lockView = requireViewById(R.id.iv_lock)
        seekBar = requireViewById(R.id.seek_bar_progress)
        currentTime = requireViewById(R.id.tv_current_time)
        totalTime = requireViewById(R.id.tv_total_time)

        playerController = LongDramaPlayerController(this)
        playerView.useController = false
        playerView.player = playerController.player
        sidebarManager = LongDramaSidebarManager(this, playerController)

        playerController.player.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                playPause.isSelected = isPlaying
                if (isPlaying) progressHandler.post(progressTask) else progressHandler.removeCallbacks(progressTask)
                onPlayStateChanged?.invoke(isPlaying)
            }

            override fun onPlaybackStateChanged(state: Int) {
                if (state == Player.STATE_READY && !loadedReported) {
                    loadedReported = true
                    onVideoLoaded?.invoke()
                }
                if (state == Player.STATE_ENDED) onPlayerEvent?.invoke()
                updateProgress()
            }

            override fun onPlayerError(error: PlaybackException) {
                val msg = error.message ?: error.errorCodeName
                errorText.text = msg
                errorView.isVisible = true
                onPlayError?.invoke(msg)
            }
        })
        setupControls()
    }

    private fun setupControls() {
        playerView.setOnClickListener {
            if (adMode) return@setOnClickListener
            if (overlayLayout.isVisible) hideControls() else showControls()
        }
        requireViewById<View>(R.id.iv_back).setOnClickListener { onBackClick?.invoke() }
        requireViewById<View>(R.id.iv_back_portrait).setOnClickListener { onBackClick?.invoke() }
        requireViewById<View>(R.id.iv_fullscreen).setOnClickListener { onFullScreenClick?.invoke() }
        requireViewById<View>(R.id.iv_next).setOnClickListener { onNextClick?.invoke() }
        requireViewById<View>(R.id.tv_play_error_next).setOnClickListener { onErrorNextClick?.invoke() }
        playPause.setOnClickListener {
            val player = playerController.player
            if (player.isPlaying) {
                playerController.pause()
                // A pause by the user is where the pause ad shows.
                pauseAdBar.isVisible = true
                onPauseAd?.invoke()
            } else {
                hidePauseAd()
                playerController.play()
            }
            playerController.startHideTimer()
        }
        lockView.setOnClickListener {
            playerController.lockState = !playerController.lockState
            lockView.isSelected = playerController.lockState
            setControlBarsVisible(!playerController.lockState)
            playerController.startHideTimer()
        }
        requireViewById<View>(R.id.tv_pause_ad_subscribe).setOnClickListener { onSubscribeClick?.invoke() }
        requireViewById<View>(R.id.iv_pause_ad_close).setOnClickListener {
            hidePauseAd()
            onPauseAdClose?.invoke()
        }
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) currentTime.text = LongDramaPlayerController.formatTime(progress.toLong())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                isSeeking = true
                playerController.cancelHideTimer()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                isSeeking = false
                playerController.player.seekTo(seekBar?.progress?.toLong() ?: 0L)
                playerController.startHideTimer()
            }
        })
    }

    private fun hidePauseAd() {
        pauseAdBar.isVisible = false
        adContainer.removeAllViews()
        adContainer.isVisible = false
    }

    private fun setControlBarsVisible(visible: Boolean) {
        requireViewById<View>(R.id.ll_top_controller_bar).isVisible = visible
        requireViewById<View>(R.id.ll_bottom_controller_bar).isVisible = visible
        playPause.isVisible = visible
    }

    private fun updateProgress() {
        val player = playerController.player
        val duration = player.duration.takeIf { it > 0 } ?: 0L
        val position = player.currentPosition
        seekBar.max = duration.toInt()
        if (!isSeeking) {
            seekBar.progress = position.toInt()
            currentTime.text = LongDramaPlayerController.formatTime(position)
        }
        totalTime.text = LongDramaPlayerController.formatTime(duration)
        if (player.isPlaying) onProgress?.invoke(position, duration)
    }

    fun setVideoTitle(title: String) {
        titleText.text = title
    }

    fun setEpisodeList(list: List<VodCollectionBean>, currentIndex: Int) {
        sidebarManager.updateEpisodeList(list, currentIndex)
    }

    /** Shows the ad-free mark while the user has ad-free time and is not VIP. */
    fun refreshAdFreeState() {
        val user = MineSpUtils.getUserInfo()
        val seconds = user?.getAd_free_seconds() ?: 0
        adFreeText.isVisible = user != null && user.is_vip() != 1 && seconds > 0
        if (adFreeText.isVisible) adFreeText.text = context.getString(R.string.long_drama_ad_free, seconds / 60)
    }

    fun getAdContainer(): ViewGroup = adContainer

    /** Plays [url] from [startPositionMs]. */
    fun startPlay(url: String, startPositionMs: Long) {
        loadedReported = false
        hideErrorView()
        hidePauseAd()
        playerController.prepare(url, startPositionMs)
        showControls()
    }

    /** Plays [url] after the pre-roll ad: the gate goes, the normal layout comes back. */
    fun showMessage(url: String, startPositionMs: Long) {
        restoreNormalLayout()
        startPlay(url, startPositionMs)
    }

    /** Stops the current video while the ad gate stands in front of the next one. */
    fun stopForAd() {
        playerController.pause()
        playerController.player.stop()
    }

    fun setAdMode(enabled: Boolean) {
        adMode = enabled
    }

    fun showAdGate() {
        adGate.isVisible = true
    }

    fun isAdGateShowing(): Boolean = adGate.isVisible

    fun getWatchAdButton(): View = requireViewById(R.id.tv_watch_ad)

    fun getVipUnlockButton(): View = requireViewById(R.id.tv_vip_unlock)

    /** Hides the ad gate and the portrait controls while the pre-roll ad runs. */
    fun hidePortraitControls() {
        adGate.isVisible = false
        requireViewById<View>(R.id.iv_back_portrait).isVisible = false
        hideControls()
    }

    fun restoreNormalLayout() {
        adMode = false
        adGate.isVisible = false
        requireViewById<View>(R.id.iv_back_portrait).isVisible = !isFullscreen
    }

    fun showControls() {
        overlayLayout.isVisible = true
        setControlBarsVisible(!playerController.lockState)
        playerController.startHideTimer()
    }

    fun hideControls() {
        playerController.cancelHideTimer()
        overlayLayout.isVisible = false
        sidebarManager.hideAllSidebars()
    }

    fun hideErrorView() {
        errorView.isVisible = false
    }

    fun updateOrientation(landscape: Boolean) {
        isFullscreen = landscape
        requireViewById<View>(R.id.iv_back_portrait).isVisible = !landscape && !adMode
        requireViewById<View>(R.id.iv_video_more).isVisible = landscape
        requireViewById<ImageView>(R.id.iv_fullscreen).isSelected = landscape
        if (!landscape) sidebarManager.hideAllSidebars()
    }

    /** One of AspectRatioFrameLayout's RESIZE_MODE values. */
    fun setResizeMode(mode: Int) {
        playerView.resizeMode = mode
    }

    /** A fixed width/height ratio for the video frame, or null to follow the video. */
    fun setVideoAspectRatio(ratio: Float?) {
        val frame = playerView.requireViewById<AspectRatioFrameLayout>(androidx.media3.ui.R.id.exo_content_frame)
        val size = playerController.player.videoSize
        val videoRatio = if (size.height > 0) size.width * size.pixelWidthHeightRatio / size.height else 0f
        frame?.setAspectRatio(ratio ?: videoRatio)
    }

    fun release() {
        progressHandler.removeCallbacks(progressTask)
        playerView.player = null
        playerController.release()
    }
}
