package com.jalrilio.duanju.ui.home.cache.ui.detail

import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.StringDecoder
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.vm.BaseVmActivity
import com.jalrilio.duanju.database.table.LookHistoryEntry
import com.jalrilio.duanju.http.api.SecurityQuestionApi
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.ui.home.bean.VodCollectionBean
import com.jalrilio.duanju.ui.home.bean.VodItemBean
import com.jalrilio.duanju.ui.home.bean.VodRecommendBean
import com.jalrilio.duanju.ui.home.cache.cache3.VideoCacheManager
import com.jalrilio.duanju.ui.home.cache.cache3.VideoPlayerManager
import com.jalrilio.duanju.ui.home.cache.ui.adapter.SinglePlayerCacheDetailAdapter
import com.jalrilio.duanju.ui.home.dialog.HomeVodCacheGoldBuyDialog
import com.jalrilio.duanju.ui.home.dialog.HomeVodDownloadSetNumDialog
import com.jalrilio.duanju.ui.home.dialog.HomeVodFinishRecommendDialog
import com.jalrilio.duanju.ui.home.dialog.HomeVodMoreDialog
import com.jalrilio.duanju.ui.home.dialog.HomeVodSetNumDialog1
import com.jalrilio.duanju.ui.home.dialog.LongDramaUnlockedDialog
import com.jalrilio.duanju.ui.home.dialog.VideoCacheFeedbackPop
import com.wangxiong.sdk.view.InterstitialAdLoader
import com.wangxiong.sdk.view.NativeLoader

class HomeVodCacheDetailActivity : BaseVmActivity<HomeVodCacheDetailViewModel>(), View.OnClickListener {

    var ivBack: ImageView? = null
    private var btnRetry: Button? = null
    private var tv_top_look_title: TextView? = null
    private var rl_top_look: RelativeLayout? = null
    private var loadingProgress: RelativeLayout? = null
    private var rlError: RelativeLayout? = null
    private var recyclerView: RecyclerView? = null
    private var rvHomeList: ViewPager2? = null
    private var handler: Handler? = null
    private var vodDetailAdapter: SinglePlayerCacheDetailAdapter? = null
    /**
     * -1 means no position has been set.
     */
    private var mainPosition = -1
    private var lookHistoryPosition = -1
    private var lookHistoryEntry: LookHistoryEntry? = null
    private var setNumDialog: HomeVodSetNumDialog1? = null
    private var downloadSetNumDialog: HomeVodDownloadSetNumDialog? = null
    private var moreDialog: HomeVodMoreDialog? = null
    private var longDramaUnlockedDialog: LongDramaUnlockedDialog? = null
    private var mainLook = false
    private var mainLookPosition = 0L
    private var vodCollectionList: ArrayList<VodCollectionBean> = ArrayList()
    private var vodDetailBean: VodItemBean? = null
    private var recommendBean: VodRecommendBean? = null
    private var isDetailSkip = false
    private var isDetailSkipPosition = 0
    private var vodLoadNext = false
    private var playerer: ExoPlayer? = null
    var vod_id = 0
    var collection_id = 0

    companion object {
        private const val INTENT_KEY_VOD_ID = "vod_id"
        private const val INTENT_KEY_POSITION = "position"
        private const val INTENT_KEY_LOOK_POSITION = "look_position"
        private const val INTENT_KEY_COLLECTION_ID = "collection_id"
        private const val INTENT_KEY_VOD_IS_LOAD_NEXT = "vod_is_load_next"
        private const val INTENT_KEY_VOD_INFO = "vod_info"
        private const val INTENT_KEY_VOD_RECOMMEND = "vod_recommend"
        private const val INTENT_KEY_MAIN_LOOK = "main_look"
        private const val INTENT_KEY_VOD_CACHE = "vod_cache"
        /**
         * Lives in the companion object, so it is shared by every instance of this activity.
         */
        private var activeInstanceHashCode = 0
    }

    private var cacheManager: VideoCacheManager? = null
    private lateinit var playerManager: VideoPlayerManager
    var feedbackPop: VideoCacheFeedbackPop? = null
    var fbTaglist: List<SecurityQuestionApi.QuestionBean> = ArrayList()

    private var currentListeningPosition = -1

    private var currentListeningPlayer: ExoPlayer? = null

    private var finishRecommendDialog: HomeVodFinishRecommendDialog? = null
    private var isFinishRecommendDialogShowing = false
    private var isExitFinishRecommendRequested = false

    private var goldBuyDialog: HomeVodCacheGoldBuyDialog? = null

    private var swipeAdCounter = 0
    private var episodesWatchedSinceLastAd = 0
    private var isAdShowing = false
    private var adConfIndex = 0
    private var currentPlayingPosition = -1
    private var isNextAdInterstitial = true
    private var adTriggeredPositions: MutableSet<Int> = mutableSetOf()
    private var scrollNoLockPosition = -1
    private var isPageExiting = false

    private var lookCurrentTime: Long = 0
    private var type10LookCurrentTime: Long = 0

    private var lookContentTime: Long = 0
    private var type10LookContentTime: Long = 0

    private var isLongPressed = false

    // 首帧相关
    private var firstFrameTime = 0L
    private var loadStartTime = 0L
    private var vodCache = false

    // 播放出错时的进度，重试后从该处继续
    private var errorPosition = 0L

    // 心跳计时器（每30秒上报一次）
    private var localLookCurrentTime = 0L
    private var localLookContentTime = 0L
    private val heartbeatHandler = android.os.Handler(android.os.Looper.getMainLooper())
    /**
     * Adds the time since localLookCurrentTime to localLookContentTime and reports it once the
     * total reaches 30 s. For example, 12,500 ms stored plus 20,300 ms elapsed gives 32,800 ms.
     * That reports 32 seconds, keeps 800 ms and restarts the clock at now.
     */
    private val heartbeatRunnable = object : Runnable {
        override fun run() {
            // Returning without reposting ends the loop for good once the activity is finishing or
            // destroyed.
            if (isFinishing || isDestroyed) return
            // A zero start time means no watch time is being measured, so nothing is added, but
            // the timer still reposts.
            if (localLookCurrentTime > 0) {
                val now = System.currentTimeMillis()
                val totalMs = localLookContentTime + (now - localLookCurrentTime)
                if (totalMs >= 30_000L) {
                    val seconds = (totalMs / 1000).toInt()
                    if (seconds > 0) StatsUtil.addCountAndNotify(seconds, this@HomeVodCacheDetailActivity)
                    // 保留余数（毫秒）
                    localLookContentTime = totalMs - seconds * 1000L
                    localLookCurrentTime = now
                }
            }
            // Reposts every 30 s whether or not anything was reported, so a total under 30 s waits
            // for a later tick.
            heartbeatHandler.postDelayed(this, 30_000L)
        }
    }

    private val finishReported = mutableSetOf<Int>()
    private val retryCountMap = mutableMapOf<Int, Int>()
    private val mediaCodecRetryMap = mutableMapOf<Int, Int>()
    private val urlMap = mutableMapOf<Int, String>()

    // 广告预加载
    private var preloadedNativeLoader: com.wangxiong.sdk.view.CustomNativeLoader? = null
    private var preloadedNativeView: android.view.View? = null
    private var preloadedWxNativeLoader: NativeLoader? = null
    private var preloadedWxNativeView: View? = null
    private var preloadedRewardLoader: com.wangxiong.sdk.view.RewardVideoLoader? = null
    private var preloadedInterstitialLoader: InterstitialAdLoader? = null
    private var isRewardAdLoaded = false

    private var isInterstitialAdLoaded = false

    private var isCheckingLongDramaUnlock = false
    private var hasShownLongDramaUnlockDialog = false
    private var hasTriggeredAutoPlayNextShow = false

    // Native广告预加载管理的FrameLayout引用
    private var nativeAdContainer: android.widget.FrameLayout? = null

    // Native广告预加载标志
    private var isNativePreloading = false

    // 激励广告预加载标志
    private var isRewardPreloading = false

    // 插屏广告预加载标志
    private var isInterstitialPreloading = false

    // 画中画相关属性
    private var pipBuilder: android.app.PictureInPictureParams.Builder? = null

    private var isFirstEnterPlay = false

    private var firstResume = false

    private var isSelectorSkip = false

    private var exitFinishRecommendGatePassed = false

    private var isOpenPipDialog: Dialog? = null

    private var isUserSeeking = false  // Seek操作期间置true

    private var lastAudioFocusAutoResumeAt = 0L

    private var startY: Float = 0.0f

    private var isAdComingPromptCancelled = false

    private var isAdFreeRefreshScheduled = false

    // 标记是否为手动解锁触发
    private var isManualUnlock = false

    /**
     * 进度条更新Handler
     */
    private val progressHandler = Handler(Looper.getMainLooper())

    private val malformedRetrySet = mutableSetOf<Int>()

    /**
     * 当前视频的字幕地址mapping
     */
    private val subtitleUrlMap = mutableMapOf<String, String>()

    private var viewHolder: SinglePlayerCacheDetailAdapter.VideoViewHolder? = null

    /**
     * 详情页视频适配器的回调：拖动进度、重试、长按倍速、播放/暂停、首帧统计
     */
    private val detailAdapterCallbacks = object : SinglePlayerCacheDetailAdapter.DetailAdapterCallbacks {

        override fun onSeekStart() {
            isUserSeeking = true
        }

        // 重新创建播放器，并在稍后回到出错时（或当前）的进度
        override fun onRetry(position: Int) {
            val tag = StringDecoder.decode(1369)
            MLog.d(tag, StringDecoder.decode(1370) + position)
            // A recorded error position wins over the player's current position. The player at
            // this position is released below, so its position must be read first.
            val resumePosition = if (errorPosition > 0L) {
                errorPosition
            } else {
                playerManager.getPlayer(position)?.currentPosition ?: 0L
            }
            MLog.log(2, tag, StringDecoder.decode(1371) + resumePosition + StringDecoder.decode(1368))
            // The old player is released before a new one is prepared for the same position from
            // urlMap.
            playerManager.releasePlayer(position)
            playerManager.preparePlayer(position, urlMap, true)
            // Binding and seeking wait 100 ms after preparing. The seek only happens for a
            // positive resume position, so a zero position starts from the beginning.
            rvHomeList?.postDelayed({
                updatePlayerBinding(position)
                val player = playerManager.getPlayer(position)
                if (player != null && resumePosition > 0L) {
                    player.seekTo(resumePosition)
                    MLog.d(
                        StringDecoder.decode(1369),
                        StringDecoder.decode(1367) + resumePosition + StringDecoder.decode(1368)
                    )
                }
                // Cleared after use so a later retry does not jump back to a stale error position.
                errorPosition = 0L
            }, 100L)
        }

        // 长按结束（抬起或取消）时恢复原来的倍速
        override fun onPlayerTouch(position: Int, event: MotionEvent, speedLayout: RelativeLayout) {
            // Only the end of a long press restores speed. It returns to the manager's chosen
            // playback speed, not to 1.0.
            if (isLongPressed && (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL)) {
                MLog.i(StringDecoder.decode(1369), StringDecoder.decode(1374))
                val player = playerManager.getPlayer(position)
                isLongPressed = false
                player?.setPlaybackSpeed(playerManager.playbackSpeed)
                speedLayout.visibility = View.GONE
            }
        }

        override fun onEvent(name: String) {
        }

        override fun onHolderBound(holder: SinglePlayerCacheDetailAdapter.VideoViewHolder, position: Int, player: ExoPlayer?) {
            // Only the currently shown page updates viewHolder and the speed label. Bindings for
            // other pages are ignored.
            if (player != null && position == getCurrentItem()) {
                player.removeListener(playerListener)
                viewHolder = holder
                val text = playerManager.getSpeedText()
                holder.tvSpeed?.text = text
            }
        }

        override fun onHolderRefresh(position: Int) {
            if (viewHolder != null) {
                val player = playerManager.getPlayer(position)
                // An already bound holder is refreshed only while its player is playing. An
                // unbound holder is attached instead.
                if (playerManager.isHolderBound(viewHolder!!)) {
                    if (player != null && player.isPlaying) {
                        playerManager.updateHolder(viewHolder!!)
                    }
                } else {
                    playerManager.attachHolder(true, viewHolder!!)
                }
            }
        }

        override fun onFirstFrameRendered() {
            // Time to first frame in ms, counted from loadStartTime. Resetting loadStartTime to 0
            // makes isWaitingFirstFrame return false until the next load starts.
            firstFrameTime = System.currentTimeMillis() - loadStartTime
            loadStartTime = 0L
            MLog.i(StringDecoder.decode(1369), StringDecoder.decode(1377) + firstFrameTime)
            // Watch-time heartbeats begin only after a frame has actually been rendered.
            startHeartbeatTimer()
        }

        override fun getCurrentItem(): Int {
            // Gives -1 when the pager is not available, which never matches a real page position.
            return rvHomeList?.currentItem ?: -1
        }

        // 长按时以2倍速播放
        override fun onLongPress(position: Int, speedLayout: RelativeLayout) {
            val player = playerManager.getPlayer(position)
            // A long press on a paused or missing player does nothing, so isLongPressed stays
            // false and the release branch is skipped.
            if (player != null && player.isPlaying) {
                isLongPressed = true
                speedLayout.visibility = View.VISIBLE
                player.setPlaybackSpeed(2.0f)
                StatsUtil.reportPlayEvent(
                    this@HomeVodCacheDetailActivity, 4, vod_id, collection_id, 0, StringDecoder.decode(1378)
                )
            }
        }

        override fun onPlayPauseClick(position: Int, button: ImageView) {
            val player = playerManager.getPlayer(position)
            if (player != null) {
                // The icon is picked from the state before the toggle on the next line.
                if (player.playWhenReady) {
                    button.setImageResource(R.drawable.ic_home_pause_button)
                } else {
                    button.setImageResource(R.drawable.ic_home_play_button)
                }
                player.playWhenReady = !player.playWhenReady
                val playWhenReady = player.playWhenReady
                val playing = player.isPlaying
                val playbackState = player.playbackState
                MLog.i(
                    StringDecoder.decode(1384),
                    StringDecoder.decode(1380) + position + StringDecoder.decode(1381) + playWhenReady +
                        StringDecoder.decode(1382) + playing + StringDecoder.decode(1383) + playbackState
                )
            }
        }

        override fun isWaitingFirstFrame(): Boolean {
            MLog.i(StringDecoder.decode(1369), StringDecoder.decode(1385))
            // True only while a load has started (loadStartTime > 0) and no first frame has been
            // recorded yet.
            return firstFrameTime == 0L && loadStartTime > 0L
        }

        override fun formatTime(time: Long): String {
            return this@HomeVodCacheDetailActivity.formatTime(time)
        }

        override fun onSeekEnd(position: Int, time: Long) {
            // Playback resumes after the seek even if the player was paused before dragging.
            isUserSeeking = false
            MLog.i(StringDecoder.decode(1369), StringDecoder.decode(1386) + time)
            val player = playerManager.getPlayer(position)
            player?.seekTo(time)
            player?.play()
            StatsUtil.reportPlayEvent(this@HomeVodCacheDetailActivity, 5, vod_id, collection_id, 0, "")
        }
    }
}
