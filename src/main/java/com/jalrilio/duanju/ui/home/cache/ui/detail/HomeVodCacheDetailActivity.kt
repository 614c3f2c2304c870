/*
 * Plays the episodes of one drama as vertical ViewPager2 pages, with lock and unlock handling, ads
 * between episodes and watch-time reporting around playback. Each page gets its ExoPlayer from
 * VideoPlayerManager. initView reads the intent, builds the adapter, its callbacks and the page
 * callback. initLayoutData loads the detail through the view model, and createObserver sends each
 * LiveData result to initDetail, the lock refresh, the unlock handlers or the end-of-series
 * dialog. A page change goes from onPageSelected through startPlayEnter and startPlay to
 * updatePlayerBinding, which attaches the one shared playerListener to the current player. Watch
 * time is kept in three pairs of start and accumulated times that the listener, the heartbeat and
 * reportAndSaveWatchDuration open, close and report. Ads are preloaded by preloadNextAd, one slot
 * per kind, and showAdOverlay uses them after the configured number of episodes.
 */
package com.jalrilio.duanju.ui.home.cache.ui.detail

import android.app.Activity
import android.app.AppOpsManager
import android.app.Dialog
import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.Rational
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.media3.common.ParserException
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.EncodedStrings
import com.SigL360
import com.StringDecoder
import com.StringDecoder.d
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.hjq.base.BaseActivity
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppApplication
import com.jalrilio.duanju.app.MyApplication
import com.jalrilio.duanju.app.vm.BaseVmActivity
import com.jalrilio.duanju.database.LookHistoryDao
import com.jalrilio.duanju.database.table.LookHistoryEntry
import com.jalrilio.duanju.http.api.SecurityQuestionApi
import com.jalrilio.duanju.http.api.UserApi
import com.jalrilio.duanju.http.api.UserInfoBean
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.manager.ActivityManager
import com.jalrilio.duanju.manager.PromotionManager
import com.jalrilio.duanju.other.Admanager
import com.jalrilio.duanju.other.AppUtils
import com.jalrilio.duanju.other.ButtonClickUtils
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.GuideUtils
import com.jalrilio.duanju.other.LongDramaUnlockedEvent
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.MineSpUtils
import com.jalrilio.duanju.other.PayDownloadSuccessEvent
import com.jalrilio.duanju.other.PaySuccessEvent
import com.jalrilio.duanju.other.RefreshCollectionEvent
import com.jalrilio.duanju.other.RefreshHistoryEvent
import com.jalrilio.duanju.other.RefreshLikeEvent
import com.jalrilio.duanju.other.RefreshUserEvent
import com.jalrilio.duanju.other.SPKey
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.other.funnelClick
import com.jalrilio.duanju.ui.activity.ContainerActivity
import com.jalrilio.duanju.ui.activity.HomeActivity
import com.jalrilio.duanju.ui.activity.TaskActivity
import com.jalrilio.duanju.ui.activity.VipActivity
import com.jalrilio.duanju.ui.fragment.SingleRankFragment
import com.jalrilio.duanju.ui.home.bean.GoldOrAdLockBean
import com.jalrilio.duanju.ui.home.bean.VodCollectionBean
import com.jalrilio.duanju.ui.home.bean.VodItemBean
import com.jalrilio.duanju.ui.home.bean.VodRecommendBean
import com.jalrilio.duanju.ui.home.cache.cache3.VideoCacheManager
import com.jalrilio.duanju.ui.home.cache.cache3.VideoPlayerManager
import com.jalrilio.duanju.ui.home.cache.ui.adapter.SinglePlayerCacheDetailAdapter
import com.jalrilio.duanju.ui.home.detail.HomeVodDetailInfoActivity
import com.jalrilio.duanju.ui.home.dialog.HomeVodCacheGoldBuyDialog
import com.jalrilio.duanju.ui.home.dialog.HomeVodDownloadSetNumDialog
import com.jalrilio.duanju.ui.home.dialog.HomeVodFinishRecommendDialog
import com.jalrilio.duanju.ui.home.dialog.HomeVodMoreDialog
import com.jalrilio.duanju.ui.home.dialog.HomeVodSetNumDialog1
import com.jalrilio.duanju.ui.home.dialog.HomeVodSpeedDialog
import com.jalrilio.duanju.ui.home.dialog.LongDramaUnlockedDialog
import com.jalrilio.duanju.ui.home.dialog.SimpleDialogUtil
import com.jalrilio.duanju.ui.home.dialog.VideoCacheFeedbackPop
import com.jalrilio.duanju.ui.home.event.HomeFirstLoadEvent
import com.jalrilio.duanju.ui.home.event.HomeVodDetailAdDownEndEvent
import com.jalrilio.duanju.ui.home.event.VodCollectionEvent
import com.jalrilio.duanju.ui.home.event.VodInfoRecommendSkipEvent
import com.jalrilio.duanju.ui.home.event.VodInfoSelectPlayEvent
import com.jalrilio.duanju.ui.home.event.VodSelectSpeedEvent
import com.jalrilio.duanju.ui.home.event.VodSelectorPlayEvent
import com.jalrilio.duanju.ui.home.util.LikeAnimationUtils
import com.jalrilio.duanju.ui.home.util.ShareUtils
import com.jalrilio.duanju.widget.TaskFloatView
import com.safedk.android.utils.Logger
import com.wangxiong.sdk.view.CustomNativeLoader
import com.wangxiong.sdk.view.InterstitialAdLoader
import com.wangxiong.sdk.view.NativeLoader
import com.wangxiong.sdk.view.RewardVideoLoader
import com.yk.e.`object`.AdInfo
import evbelor.vfito.AdLogger
import evbelor.vfito.LogFormatter2
import evbelor.vfito.StringConcatenator
import java.util.ArrayList
import java.util.Locale
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements View.OnClickListener for the back button, the retry button and the history banner,
 * all registered in initView. Almost all per-episode state below is keyed by the adapter position,
 * which is the same index for the ViewPager2 page, vodCollectionList, urlMap and the retry maps,
 * so these structures must stay in step whenever the list is replaced.
 */
class HomeVodCacheDetailActivity : BaseVmActivity<HomeVodCacheDetailViewModel>(), View.OnClickListener {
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
         * Lives in the companion object, so it is shared by every instance of this activity;
         * stopPlaybackForExit compares it with hashCode() before releasing the player manager.
         * Stays 0 until a caller sets it.
         */
        private var activeInstanceHashCode = 0
        /**
         * 记录日志后启动页面，intent 为空时不处理
         */
        @JvmStatic
        fun startActivitySafely(activity: BaseActivity, intent: Intent?) {
            Logger.d(StringDecoder.d(1394))
            if (intent == null) {
                return
            }
            activity.startActivity(intent)
        }
        /**
         * updateProgress turns position and duration into a whole percent with these two values,
         * and reaching 80 sends one exposure per collection_id. Example: 48 000 ms of 60 000 ms
         * gives 48 000 × 100 / 60 000 = 80, which triggers the report; 47 999 ms gives 79 and does
         * not.
         */
        private const val PROGRESS_PER_100 = 100
        private const val PROGRESS_TRIGGER_PERCENT = 80L
        /**
         * tryResumeAfterAudioFocusLoss ignores a focus loss that comes within 1000 ms of the last
         * one it accepted, and it waits 500 ms before trying to resume. A burst of focus changes
         * therefore schedules at most one resume attempt per second.
         */
        private const val AUDIO_FOCUS_AUTO_RESUME_GUARD_MS = 1000L
        private const val AUDIO_FOCUS_AUTO_RESUME_DELAY_MS = 500L
        fun getActiveInstanceHashCode(): Int = activeInstanceHashCode
        fun setActiveInstanceHashCode(value: Int) {
            activeInstanceHashCode = value
        }
        /**
         * Logs, then starts the activity only when intent is non-null, so a null intent is dropped
         * without an error. Every start overload below launches through this method.
         */
        fun startActivityChecked(context: Context, intent: Intent?) {
            Logger.d(d(241))
            if (intent != null) {
                context.startActivity(intent)
            }
        }

        /**
         * Each start overload first asks ActivityManager to finish the existing instances of this
         * class, then starts a new one with a fade in and fade out. This overload passes only the
         * vod id, so initView finds no beans and the detail has to be loaded from the network
         * before anything plays.
         */
        @com.jalrilio.duanju.aop.Log
        fun start(
            context: Context,
            vod_id: Int,
        ) {
            ActivityManager.getInstance().finishActivitiesOf(
                HomeVodCacheDetailActivity::class.java,
            )
            val intent =
                Intent(
                    context,
                    HomeVodCacheDetailActivity::class.java,
                )
            intent.putExtra(d(1280), vod_id)
            startActivityChecked(context, intent)
            val activity = context
            // overridePendingTransition exists only on Activity; when called with a plain Context
            // the fade is skipped and the default transition is used.
            if (activity is Activity) {
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        }

        @com.jalrilio.duanju.aop.Log
        fun start(
            context: Context,
            vod_id: Int,
            vod_bean: VodItemBean,
            index: Int,
        ) {
            ActivityManager.getInstance().finishActivitiesOf(
                HomeVodCacheDetailActivity::class.java,
            )
            val intent =
                Intent(
                    context,
                    HomeVodCacheDetailActivity::class.java,
                )
            intent.putExtra(d(1280), vod_id)
            // vod_bean travels as a Serializable extra. When initView finds it, initLayoutData
            // builds the pages from it at once through initNoNetDetail and does not request the
            // detail.
            intent.putExtra(d(1359), vod_bean)
            intent.putExtra(d(1360), index)
            startActivityChecked(context, intent)
            val activity = context
            if (activity is Activity) {
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        }

        @com.jalrilio.duanju.aop.Log
        fun start(
            context: Context,
            vod_id: Int,
            recommend: VodRecommendBean,
            isDetailSkip: Boolean,
            position: Int,
            lastTime: Long,
            isSelectorSkip: Boolean,
        ) {
            ActivityManager.getInstance().finishActivitiesOf(
                HomeVodCacheDetailActivity::class.java,
            )
            val intent =
                Intent(
                    context,
                    HomeVodCacheDetailActivity::class.java,
                )
            intent.putExtra(d(1280), vod_id)
            // recommend carries the url, subtitle url and ids of one episode. initView turns it
            // into a one-item list, so that video can start at index 0 before the full detail
            // arrives, and initDetail later adds the other episodes around it.
            intent.putExtra(d(1361), recommend)
            intent.putExtra(d(1362), isDetailSkip)
            intent.putExtra(d(1360), position)
            intent.putExtra(d(1363), lastTime)
            intent.putExtra(d(1364), isSelectorSkip)
            startActivityChecked(context, intent)
            val activity = context
            if (activity is Activity) {
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        }

        /**
         * Same as the overload above without a recommend bean, plus the isSeamlessSkip flag. It
         * also finishes earlier instances before starting a new one.
         */
        @com.jalrilio.duanju.aop.Log
        fun start(
            context: Context,
            vod_id: Int,
            isDetailSkip: Boolean,
            position: Int,
            lastTime: Long,
            isSelectorSkip: Boolean,
            isSeamlessSkip: Boolean,
        ) {
            ActivityManager.getInstance().finishActivitiesOf(
                HomeVodCacheDetailActivity::class.java,
            )
            val intent =
                Intent(
                    context,
                    HomeVodCacheDetailActivity::class.java,
                )
            intent.putExtra(d(1280), vod_id)
            intent.putExtra(d(1362), isDetailSkip)
            intent.putExtra(d(1360), position)
            intent.putExtra(d(1363), lastTime)
            intent.putExtra(d(1364), isSelectorSkip)
            intent.putExtra(d(1365), isSeamlessSkip)
            startActivityChecked(context, intent)
            val activity = context
            if (activity is Activity) {
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        }
    }

    /**
     * ivBack is hidden while the small picture-in-picture window is showing and made visible again
     * when the window is expanded.
     */
    var ivBack: ImageView? = null
    private var btnRetry: Button? = null
    private var tv_top_look_title: TextView? = null
    private var rl_top_look: RelativeLayout? = null
    private var loadingProgress: RelativeLayout? = null
    private var rlError: RelativeLayout? = null
    var recyclerView: RecyclerView? = null
    private var rvHomeList: ViewPager2? = null
    /**
     * Created only in initDetail when a jump to the history episode is scheduled.
     * showTopLookBanner, the banner click and onDestroy clear its callbacks and set it to null, so
     * a null handler means no banner timeout is pending.
     */
    private var handler: Handler? = null
    private var vodDetailAdapter: SinglePlayerCacheDetailAdapter? = null
    /**
     * Index of the episode to open. It stays -1 until set from the intent or by matching
     * collection_id in initDetail, and it is forced to 0 when it falls outside the list.
     */
    private var mainPosition = -1
    /**
     * Index of the history episode, or a marker: -1 means none or already used, -2 is set by
     * restoreLookHistoryPosition and -3 by the first bind in startPlayEnter. updatePlayerBinding
     * seeks to the saved position only while the value is -2 or -3 and then sets -1, so the
     * history seek happens once.
     */
    private var lookHistoryPosition = -1
    var lookHistoryEntry: LookHistoryEntry? = null
    private var setNumDialog: HomeVodSetNumDialog1? = null
    private var downloadSetNumDialog: HomeVodDownloadSetNumDialog? = null
    private var moreDialog: HomeVodMoreDialog? = null
    private var longDramaUnlockedDialog: LongDramaUnlockedDialog? = null
    /**
     * mainLook and mainLookPosition come from the intent. In initDetail they select the path that
     * jumps to mainPosition and may later move to the history episode. startPlayEnter clears
     * mainLookPosition after the first bind.
     */
    private var mainLook = false
    private var mainLookPosition = 0L
    /**
     * Episode list shared with the adapter, with one entry per page. initDetail replaces it with
     * the detail's list and rebuilds urlMap by the same index, so an index here, in urlMap and in
     * the pager always names the same episode.
     */
    var vodCollectionList: ArrayList<VodCollectionBean> = ArrayList()
    var vodDetailBean: VodItemBean? = null
    private var recommendBean: VodRecommendBean? = null
    /**
     * Set by VodInfoSelectPlayEvent when another episode was chosen in the info screen. onResume
     * consumes it once and moves the pager to isDetailSkipPosition.
     */
    var isDetailSkip = false
    var isDetailSkipPosition = 0
    /**
     * When set, initDetail opens the episode after the one matching collection_id, as long as
     * there is a next one.
     */
    private var vodLoadNext = false
    /**
     * The player last bound to the page by updatePlayerBinding. stopPlaybackForExit and onDestroy
     * remove playerListener from it, together with currentListeningPlayer.
     */
    var playerer: ExoPlayer? = null
    @JvmField
    var vod_id = 0
    @JvmField
    var collection_id = 0

    /**
     * Both managers are assigned in initView. Some methods read playerManager first on purpose, so
     * any call before initView throws UninitializedPropertyAccessException instead of working with
     * a missing manager.
     */
    private lateinit var cacheManager: VideoCacheManager
    private lateinit var playerManager: VideoPlayerManager
    var feedbackPop: VideoCacheFeedbackPop? = null
    /**
     * Feedback tags for the feedback popup; onDestroy replaces the list with an empty one.
     */
    var fbTaglist: List<SecurityQuestionApi.QuestionBean> = ArrayList()

    /**
     * Page of the one player that has playerListener attached, or -1. setPlayerListener attaches
     * only while this is -1, which clearCurrentPlayerListener ensures by resetting it first.
     */
    private var currentListeningPosition = -1

    /**
     * The player that currently carries playerListener, kept so the listener can be removed before
     * another player is bound.
     */
    private var currentListeningPlayer: ExoPlayer? = null

    /**
     * The end-of-series recommend dialog; set in onFinishRecommendLoaded and cleared by its own
     * dismiss listener.
     */
    private var finishRecommendDialog: HomeVodFinishRecommendDialog? = null
    /**
     * isFinishRecommendDialogShowing stays true until that dialog is dismissed and blocks a second
     * one. isExitFinishRecommendRequested marks a recommend request started by the back button.
     */
    private var isFinishRecommendDialogShowing = false
    private var isExitFinishRecommendRequested = false

    /**
     * The coin purchase dialog opened by showGoldBuyIfNeeded. A PaySuccessEvent closes it, and
     * onUserLeaveHint dismisses it when the small window opens.
     */
    private var goldBuyDialog: HomeVodCacheGoldBuyDialog? = null

    private var swipeAdCounter = 0
    /**
     * Counts pages entered for the first time since the last ad. shouldShowAdNow compares it with
     * the configured interval, and it goes back to 0 only when an ad is actually shown.
     */
    private var episodesWatchedSinceLastAd = 0
    /**
     * True from the moment an ad starts until closeAdOverlay or a declined prompt clears it.
     * onResume and the audio-focus resume read it, so playback is not restarted under an ad.
     */
    private var isAdShowing = false
    /**
     * Step in the ad rotation. Every lookup takes it modulo the config list size, so it may keep
     * growing. It moves on after each ad that is shown and after each preload that fails or has no
     * ad position.
     */
    private var adConfIndex = 0
    /**
     * Page whose episode is playing, or -1 before the first page is selected. onPageSelected moves
     * it, and most reports and unlocks act on it.
     */
    var currentPlayingPosition = -1
    private var isNextAdInterstitial = true
    /**
     * Pages that already counted toward the ad interval. Going back to one does not count it
     * again, and page 0 never counts.
     */
    private var adTriggeredPositions: MutableSet<Int> = mutableSetOf()
    /**
     * Index of the first locked episode, or -1. The touch listener blocks upward swipes once the
     * current page is at or past it, and every unlock moves it further on.
     */
    private var scrollNoLockPosition = -1
    /**
     * Set only when the screen really closes, by back or destroy. startPlay, startPlayEnter,
     * updatePlayerBinding and the delayed resume all stop early once it is true.
     */
    private var isPageExiting = false

    /**
     * Each watch clock is a pair: the CurrentTime field holds the start of the running interval
     * and is 0 while paused, and the ContentTime field holds milliseconds already added up. The
     * look pair feeds reportAndSaveWatchDuration, the type10 pair feeds
     * reportType10ExposureAction, and the local pair below feeds StatsUtil.addCountAndNotify.
     */
    private var lookCurrentTime: Long = 0
    private var type10LookCurrentTime: Long = 0

    private var lookContentTime: Long = 0
    private var type10LookContentTime: Long = 0

    /**
     * True only while a long press holds 2x speed. onPlayerTouch undoes the speed only when this
     * is set, so ordinary taps pass through.
     */
    private var isLongPressed = false

    // 首帧相关
    private var firstFrameTime = 0L
    /**
     * startPlay sets loadStartTime when an episode starts loading, and it is cleared when the
     * first frame is measured. firstFrameTime == 0 together with loadStartTime > 0 means the first
     * frame is still awaited; onIsPlayingChanged, updatePlayerBinding and isAutoPlayEnabled all
     * test this.
     */
    private var loadStartTime = 0L
    /**
     * Whether the current episode's url was already in the cache when its first frame came; it is
     * reported together with the first-frame time.
     */
    private var vodCache = false

    // 播放出错时的进度，重试后从该处继续
    private var errorPosition = 0L

    // 心跳计时器（每30秒上报一次）
    private var localLookCurrentTime = 0L
    /**
     * localLookContentTime is flushed in whole seconds by the heartbeat, by
     * stopHeartbeatTimerAndSave and by reportAndSaveWatchDuration, so it stays small between
     * flushes.
     */
    private var localLookContentTime = 0L
    /**
     * This handler also carries the delayed ad-free refresh from checkAdFreeCountdown, so
     * removeCallbacksAndMessages(null) on it cancels that refresh as well as the heartbeat.
     */
    private val heartbeatHandler = android.os.Handler(android.os.Looper.getMainLooper())
    /**
     * Every 30 s while a local interval is open, once at least 30 000 ms have built up, reports
     * the whole seconds and keeps the remainder below one second. Example: 31 250 ms in total
     * reports 31 s, leaves 250 ms in localLookContentTime and starts a new interval now. The
     * runnable posts itself again until it is removed or the activity finishes.
     */
    private val heartbeatRunnable = object : Runnable {
        override fun run() {
            // Stops posting itself once the activity is finishing or destroyed, so the loop ends
            // even if nobody removed it.
            if (isFinishing || isDestroyed) return
            // While paused localLookCurrentTime is 0 and a tick only schedules the next one, so
            // paused time is never counted.
            if (localLookCurrentTime > 0) {
                val now = System.currentTimeMillis()
                val totalMs = localLookContentTime + (now - localLookCurrentTime)
                // Example: 12 000 ms stored and an interval open for 15 000 ms gives 27 000 ms,
                // below 30 000, so nothing is reported and the interval keeps running.
                if (totalMs >= 30_000L) {
                    val seconds = (totalMs / 1000).toInt()
                    if (seconds > 0) StatsUtil.addCountAndNotify(seconds, this@HomeVodCacheDetailActivity)
                    // 保留余数（毫秒）
                    localLookContentTime = totalMs - seconds * 1000L
                    localLookCurrentTime = now
                }
            }
            heartbeatHandler.postDelayed(this, 30_000L)
        }
    }

    /**
     * collection_ids that already sent the 80% exposure in updateProgress. The set is never
     * cleared, so each episode sends it at most once per activity.
     */
    private val finishReported = mutableSetOf<Int>()
    /**
     * Per page, how many times startPlayEnter tried again because the ViewHolder was not laid out
     * yet; it goes up to 3.
     */
    private val retryCountMap = mutableMapOf<Int, Int>()
    /**
     * Per page, the re-prepare attempts after codec errors in onPlayerError; one is allowed. Both
     * retry maps are cleared on every page change and for a page once a holder is found.
     */
    private val mediaCodecRetryMap = mutableMapOf<Int, Int>()
    /**
     * Page index to playable url, built with buildSecureUrl in initDetail or taken as is from the
     * recommend bean at index 0. It is handed to the player manager and the cache, and
     * subtitleUrlMap is keyed by these urls.
     */
    private val urlMap = mutableMapOf<Int, String>()

    // 广告预加载
    private var preloadedNativeLoader: com.wangxiong.sdk.view.CustomNativeLoader? = null
    /**
     * The preloaded ad slots hold one ad per kind. A slot with a loader or view counts as full;
     * preloadNextAd will not load a kind whose slot is full or loading, and showAdOverlay empties
     * the slot it uses.
     */
    private var preloadedNativeView: android.view.View? = null
    private var preloadedWxNativeLoader: NativeLoader? = null
    private var preloadedWxNativeView: View? = null
    private var preloadedRewardLoader: com.wangxiong.sdk.view.RewardVideoLoader? = null
    private var preloadedInterstitialLoader: InterstitialAdLoader? = null
    /**
     * Ad types 1 and 10 share this one reward slot, so a reward loaded for one type can be shown
     * under the other.
     */
    private var isRewardAdLoaded = false

    private var isInterstitialAdLoaded = false

    /**
     * Keeps a second user-info request from starting while one is in flight; it is cleared in both
     * callbacks.
     */
    private var isCheckingLongDramaUnlock = false
    /**
     * Limits the long drama unlocked dialog to one showing per activity instance.
     */
    private var hasShownLongDramaUnlockDialog = false
    /**
     * Set when the last episode ends and a recommend list is requested. onFinishRecommendLoaded
     * acts only while this or the exit request is set, and onPageSelected clears it.
     */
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

    /**
     * The first bind in startPlayEnter shows the bottom controls. Later binds hide or reset the
     * controls depending on the picture-in-picture state.
     */
    private var isFirstEnterPlay = false

    /**
     * onResume skips its logic on the first call, since the first playback starts through the page
     * callback rather than through onResume.
     */
    var firstResume = false

    /**
     * When set, the next updatePlayerBinding hides the thumbnail at once instead of waiting for
     * playback, then clears the flag.
     */
    var isSelectorSkip = false

    /**
     * True only when the exit recommend request passed canShowExitFinishRecommendNow; only then
     * does a shown dialog count toward the daily limit.
     */
    private var exitFinishRecommendGatePassed = false

    /**
     * The picture-in-picture permission dialog from showIsOpenPipDialog. Both buttons dismiss it
     * through this field, and onDestroy dismisses it if it is still showing.
     */
    private var isOpenPipDialog: Dialog? = null

    private var isUserSeeking = false  // Seek操作期间置true

    /**
     * Time of the last accepted audio-focus resume, used by tryResumeAfterAudioFocusLoss for its
     * 1000 ms guard.
     */
    private var lastAudioFocusAutoResumeAt = 0L

    private var startY: Float = 0.0f

    /**
     * Set when the user closes the notice that an ad is coming. showAdOverlay then puts the pause
     * prompt in front of the next ad instead of showing the ad at once, and clears the flag.
     */
    private var isAdComingPromptCancelled = false

    /**
     * Keeps checkAdFreeCountdown from scheduling a second refresh while one is pending.
     */
    private var isAdFreeRefreshScheduled = false

    // 标记是否为手动解锁触发
    private var isManualUnlock = false

    /**
     * 进度条更新Handler
     */
    private val progressHandler = Handler(Looper.getMainLooper())

    /**
     * Pages that already had one recovery from a malformed source. A second parser error on the
     * same page goes on to the error layout. The set is never cleared.
     */
    private val malformedRetrySet = mutableSetOf<Int>()

    /**
     * 当前视频的字幕地址mapping
     */
    private val subtitleUrlMap = mutableMapOf<String, String>()

    /**
     * Holder of the page being played. Most UI changes go through it, so it has to be refreshed
     * whenever the page or its layout changes, as startPlayEnter, closeAdOverlay and onResume do.
     */
    var viewHolder: SinglePlayerCacheDetailAdapter.VideoViewHolder? = null

    /**
     * 详情页视频适配器的回调：拖动进度、重试、长按倍速、播放/暂停、首帧统计
     */
    private val detailAdapterCallbacks = object : SinglePlayerCacheDetailAdapter.DetailAdapterCallbacks {

        // Pauses the once-a-second progress refresh so it does not pull the seek bar away from the
        // user's finger; onSeekCompleted clears the flag.
        override fun onSeekStarted() {
            isUserSeeking = true
        }

        // 重新创建播放器，并在稍后回到出错时（或当前）的进度
        override fun onRetry(position: Int) {
            // Retry recreates the page's player and continues from where it failed.
            val tag = StringDecoder.decode(1369)
            MLog.debugTagged(tag, StringDecoder.decode(1370) + position)
            // errorPosition is saved by onPlayerError. When it is 0, the position of the page's
            // current player is used instead, and when neither is above 0 no seek is done.
            val resumePosition = if (errorPosition > 0L) {
                errorPosition
            } else {
                playerManager.getPlayerAt(position)?.currentPosition ?: 0L
            }
            MLog.log(2, tag, StringDecoder.decode(1371) + resumePosition + StringDecoder.decode(1368))
            // The player is stopped and the players around the page are rebuilt with a forced
            // refresh. The bind and seek wait 100 ms so they act on the new player from
            // getPlayerAt.
            playerManager.stopAt(position)
            playerManager.preloadAround(position, urlMap, true)
            rvHomeList?.postDelayed({
                updatePlayerBinding(position)
                val player = playerManager.getPlayerAt(position)
                if (player != null && resumePosition > 0L) {
                    player.seekTo(resumePosition)
                    MLog.debugTagged(
                        StringDecoder.decode(1369),
                        StringDecoder.decode(1367) + resumePosition + StringDecoder.decode(1368)
                    )
                }
                // Cleared so that a later retry without a new error uses the live position.
                errorPosition = 0L
            }, 100L)
        }

        // 长按结束（抬起或取消）时恢复原来的倍速
        override fun onPlayerTouch(position: Int, event: MotionEvent, speedLayout: RelativeLayout) {
            if (isLongPressed && (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL)) {
                MLog.infoTagged(StringDecoder.decode(1369), StringDecoder.decode(1374))
                val player = playerManager.getPlayerAt(position)
                isLongPressed = false
                // playerManager.speed holds the speed the user chose, so the end of a long press
                // returns to that speed rather than to 1x.
                player?.setPlaybackSpeed(playerManager.speed)
                speedLayout.visibility = View.GONE
            }
        }

        override fun onTagSelected(name: String) {
        }

        // Acts only for the page now shown, since getCountdownSeconds returns the pager's current
        // item. It removes playerListener from this player and adopts the holder as viewHolder;
        // the listener is attached again through setPlayerListener when the page is bound.
        override fun onPlayerReady(holder: SinglePlayerCacheDetailAdapter.VideoViewHolder, position: Int, player: ExoPlayer?) {
            if (player != null && position == getCountdownSeconds()) {
                player.removeListener(playerListener)
                viewHolder = holder
                val text = playerManager.getSpeedText()
                holder.speedTopView?.text = text
            }
        }

        // Toggles the overlay controls. If the play button is showing they are hidden, but only
        // while playing; otherwise they are shown.
        override fun onSpeedClick(position: Int) {
            if (viewHolder != null) {
                val player = playerManager.getPlayerAt(position)
                if (playerManager.isPlayButtonVisible(viewHolder!!)) {
                    if (player != null && player.isPlaying) {
                        playerManager.showControls(false, viewHolder!!)
                    }
                } else {
                    playerManager.showControls(true, viewHolder!!)
                }
            }
        }

        // Stores the first-frame time as now minus loadStartTime and clears loadStartTime, so
        // later playing changes count as real playback, then restarts the heartbeat.
        override fun onEpisodeChanged() {
            firstFrameTime = System.currentTimeMillis() - loadStartTime
            loadStartTime = 0L
            MLog.infoTagged(StringDecoder.decode(1369), StringDecoder.decode(1377) + firstFrameTime)
            startHeartbeatTimer()
        }

        // Returns the pager's current item, or -1 when the pager is null; onPlayerReady compares
        // positions against it.
        override fun getCountdownSeconds(): Int {
            return rvHomeList?.currentItem ?: -1
        }

        // 长按时以2倍速播放
        override fun onPlayerLongClick(position: Int, speedLayout: RelativeLayout) {
            // Only a playing player switches to 2x. The speed layout stays visible until
            // onPlayerTouch sees the release, and exposure type 4 is reported, the same type used
            // for a speed change from the speed dialog.
            val player = playerManager.getPlayerAt(position)
            if (player != null && player.isPlaying) {
                isLongPressed = true
                speedLayout.visibility = View.VISIBLE
                player.setPlaybackSpeed(2.0f)
                StatsUtil.reportHomeVodExposure(
                    this@HomeVodCacheDetailActivity, 4, vod_id, collection_id, 0, StringDecoder.decode(1378)
                )
            }
        }

        // The icon is picked from playWhenReady before it is flipped, so a playing player gets the
        // pause drawable as it pauses, and a paused one gets the play drawable as it starts.
        override fun onPlayPauseRequested(position: Int, button: ImageView) {
            val player = playerManager.getPlayerAt(position)
            if (player != null) {
                if (player.playWhenReady) {
                    button.setImageResource(R.drawable.ic_home_pause_button)
                } else {
                    button.setImageResource(R.drawable.ic_home_play_button)
                }
                player.playWhenReady = !player.playWhenReady
                val playWhenReady = player.playWhenReady
                val playing = player.isPlaying
                val playbackState = player.playbackState
                MLog.infoTagged(
                    StringDecoder.decode(1384),
                    StringDecoder.decode(1380) + position + StringDecoder.decode(1381) + playWhenReady +
                        StringDecoder.decode(1382) + playing + StringDecoder.decode(1383) + playbackState
                )
            }
        }

        // True only between startPlay and the first measured frame, the same test
        // onIsPlayingChanged uses to treat the first playing event as the first frame.
        override fun isAutoPlayEnabled(): Boolean {
            MLog.infoTagged(StringDecoder.decode(1369), StringDecoder.decode(1385))
            return firstFrameTime == 0L && loadStartTime > 0L
        }

        override fun formatTime(time: Long): String {
            return this@HomeVodCacheDetailActivity.formatTime(time)
        }

        // Seeks and always resumes playing, even if the player was paused before the drag, then
        // reports exposure type 5.
        override fun onSeekCompleted(position: Int, time: Long) {
            isUserSeeking = false
            MLog.infoTagged(StringDecoder.decode(1369), StringDecoder.decode(1386) + time)
            val player = playerManager.getPlayerAt(position)
            player?.seekTo(time)
            player?.play()
            StatsUtil.reportHomeVodExposure(this@HomeVodCacheDetailActivity, 5, vod_id, collection_id, 0, "")
        }
    }
    // 播放器监听：根据播放状态、播放/暂停、抑制原因和错误更新界面、计时与重试逻辑
    private val playerListener = object : Player.Listener {
        // playbackLog is the isPlaying value. True opens the watch intervals, or for the first
        // frame setFirstLoading opens them. False closes all three intervals into their totals and
        // flushes local time at once.
        override fun onIsPlayingChanged(playbackLog: Boolean) {
            MLog.debugTagged(StringDecoder.decode(1369), "${StringDecoder.decode(1412)}$playbackLog")
            logAdPlayerState("${StringDecoder.decode(1413)}$playbackLog")

            // The floating task view animates only while the video is actually playing.
            findViewById<TaskFloatView>(R.id.taskFloatView)?.progressActive = playbackLog

            if (playbackLog) {
                val currentTime = System.currentTimeMillis()
                if (firstFrameTime == 0L && loadStartTime > 0) {
                    // 第一次收到 true：只记录，不认为已播放
                    setFirstLoading()
                } else {
                    // 第二次开始才属于真实播放
                    lookCurrentTime = currentTime
                    type10LookCurrentTime = currentTime
                    localLookCurrentTime = currentTime
                }
                // Thumbnail, loading spinner and error layout are hidden as soon as frames play,
                // so a retry that succeeds also clears the error state.
                viewHolder?.thumbnailView?.visibility = View.GONE
                viewHolder?.playLoadingView?.visibility = View.GONE
                // 隐藏错误布局
                viewHolder?.errorLayout?.visibility = View.GONE
                startProgressUpdate()
                startHeartbeatTimer()
                GuideUtils.showGuide(this@HomeVodCacheDetailActivity, StringDecoder.decode(1414))
            } else {
                // Example: playing from time 10 000 to 25 000 adds 15 000 ms to each total and
                // sets each start to 0, so a second pause event adds nothing more.
                val currentTime = System.currentTimeMillis()
                if (lookCurrentTime > 0) {
                    lookContentTime += currentTime - lookCurrentTime
                    lookCurrentTime = 0L
                }
                if (type10LookCurrentTime > 0) {
                    type10LookContentTime += currentTime - type10LookCurrentTime
                    type10LookCurrentTime = 0L
                }
                if (localLookCurrentTime > 0) {
                    localLookContentTime += currentTime - localLookCurrentTime
                    localLookCurrentTime = 0L
                }

                // Flushes local seconds at once, so the time before a pause does not wait for the
                // next 30 s tick.
                stopHeartbeatTimerAndSave()

                stopProgressUpdate()
            }
        }

        override fun onPlayWhenReadyChanged(
            playWhenReady: Boolean,
            reason: Int
        ) {
            //暂停或者播放或者第一次加载
            val reasonText = playWhenReadyReasonName(reason)
            val position = currentPlayingPosition
            val pagerPosition = rvHomeList?.currentItem
            val adShowing = isAdShowing
            val lifecycleState = lifecycle.currentState
            MLog.infoTagged(
                StringDecoder.decode(1421),
                "${StringDecoder.decode(1415)}$playWhenReady${StringDecoder.decode(1416)}$reasonText" +
                        "${StringDecoder.decode(1417)}$position${StringDecoder.decode(1418)}$pagerPosition${StringDecoder.decode(1419)}$adShowing" +
                        "${StringDecoder.decode(1420)}$lifecycleState"
            )
            // Only a pause caused by audio focus loss is resumed automatically; user pauses and
            // the end of an item are left alone.
            logAdPlayerState(StringDecoder.decode(1422))

            // 音频焦点自动恢复机制
            if (!playWhenReady && reason == Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_FOCUS_LOSS) {
                // 目前我们知道暂停是因为音频焦点丢失
                tryResumeAfterAudioFocusLoss()
            }
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            val stateText = playerStateName(playbackState)
            val position = currentPlayingPosition
            val pagerPosition = rvHomeList?.currentItem
            val adShowing = isAdShowing
            val lifecycleState = lifecycle.currentState
            MLog.infoTagged(
                StringDecoder.decode(1421),
                "${StringDecoder.decode(1423)}$stateText${StringDecoder.decode(1417)}$position${StringDecoder.decode(1418)}$pagerPosition" +
                        "${StringDecoder.decode(1419)}$adShowing${StringDecoder.decode(1420)}$lifecycleState"
            )
            logAdPlayerState(StringDecoder.decode(1424))
            when (playbackState) {
                Player.STATE_IDLE -> {
                    MLog.log(2, StringDecoder.decode(1369), StringDecoder.decode(1428))
                }

                Player.STATE_BUFFERING -> {
                    MLog.log(2, StringDecoder.decode(1369), StringDecoder.decode(1427))
                    val holder = viewHolder
                    // The spinner replaces the play button only while the play button is hidden,
                    // so buffering while paused keeps the paused UI.
                    if (holder?.playPauseView?.visibility != View.VISIBLE) {
                        holder?.playLoadingView?.visibility = View.VISIBLE
                        holder?.playPauseView?.visibility = View.GONE
                    }

                }

                Player.STATE_READY -> {
                    viewHolder?.thumbnailView?.visibility = View.GONE
                    MLog.log(2, StringDecoder.decode(1369), StringDecoder.decode(1426))

                }

                Player.STATE_ENDED -> {
                    // At the end of an episode the type 11 exposure for it is sent first, then
                    // either the next page or, on the last episode, the recommend list follows.
                    MLog.log(2, StringDecoder.decode(1369), StringDecoder.decode(1425))
                    // 上报看完事件
                    reportType10ExposureAction()

                    // 获取下一个视频位置
                    val nextPosition = (currentPlayingPosition + 1)
                    // 检查是否有下一个视频
                    if (nextPosition < vodCollectionList.size) {
                        // 延迟500毫秒后切换到下一个视频
                        rvHomeList?.postDelayed({
                            // After 500 ms the player of the page still shown is rewound to 0, so
                            // going back to the finished episode starts it from the start. The
                            // pager then moves to the next page with animation, which runs
                            // onPageSelected.
                            val nextVideoView = playerManager.getPlayerAt(rvHomeList?.currentItem)
                            nextVideoView?.seekTo(0)
                            // 切换到下一个视频
                            rvHomeList?.setCurrentItem(nextPosition, true)
                        }, 500)
                        // Exposure type 6 is sent when the move to the next episode is scheduled.
                        StatsUtil.reportHomeVodExposure(this@HomeVodCacheDetailActivity, 6, vod_id, collection_id, 0, "")
                    } else if (
                        !isFinishRecommendDialogShowing
                        && !hasTriggeredAutoPlayNextShow
                    ) {
                        // On the last episode this flag allows only one recommend request per
                        // ending. onPageSelected resets it, and onFinishRecommendLoaded uses it
                        // up.
                        hasTriggeredAutoPlayNextShow = true
                        val topActivity = ActivityManager.getInstance().topActivity
                        // Only when this screen is on top are all players paused and recommend
                        // list type 2 requested. Otherwise the flag is cleared, so the next ending
                        // can try again.
                        if (topActivity == this@HomeVodCacheDetailActivity) {
                            playerManager.pauseAll()
                            mViewModel.loadRecommendList(
                                this@HomeVodCacheDetailActivity,
                                this@HomeVodCacheDetailActivity,
                                2,
                                vod_id,
                            )
                        } else {
                            hasTriggeredAutoPlayNextShow = false
                        }
                    }
                }
            }
        }

        override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
            // Only logs; a suppression such as a short focus loss is not acted on here.
            val suppressionText = playbackSuppressionReasonName(playbackSuppressionReason)
            val position = currentPlayingPosition
            val pagerPosition = rvHomeList?.currentItem
            val adShowing = isAdShowing
            val lifecycleState = lifecycle.currentState
            MLog.infoTagged(
                StringDecoder.decode(1421),
                "${StringDecoder.decode(1429)}$suppressionText${StringDecoder.decode(1417)}$position${StringDecoder.decode(1418)}$pagerPosition" +
                        "${StringDecoder.decode(1419)}$adShowing${StringDecoder.decode(1420)}$lifecycleState"
            )
            logAdPlayerState(StringDecoder.decode(1430))
        }

        // Recovery is tried in this order: one re-prepare per page for codec errors, one re-cache
        // and rebuild per page for malformed sources, and otherwise the error layout. Example: two
        // codec errors on page 4, the first is re-prepared and the second goes on to the checks
        // below.
        override fun onPlayerError(error: PlaybackException) {
            val errorMessage = error.message + error
            MLog.debugTagged(StringDecoder.decode(1369), "${StringDecoder.decode(1431)}$errorMessage")

            // 检测 MediaCodec 异常
            val cause = error.cause
            val isMalformedAccess = cause is ParserException
                    && cause.message?.contains(StringDecoder.decode(1432)) == true
            val isMediaCodecError = error.errorCode == 4003 ||
                    error.message?.contains(StringDecoder.decode(1433)) == true ||
                    cause?.message?.contains(StringDecoder.decode(1434)) == true

            if (isMediaCodecError) {
                // 当前播放位置
                val position = rvHomeList?.currentItem ?: 0
                // 当前位置已尝试次数
                val retryCount = mediaCodecRetryMap.getOrDefault(position, 0)
                if (retryCount < 1) { // 仅重试一次
                    val newRetry = retryCount + 1
                    mediaCodecRetryMap[position] = newRetry
                    MLog.log(
                        Log.WARN,
                        StringDecoder.decode(1435),
                        "${StringDecoder.decode(1436)}${error.message}${StringDecoder.decode(1437)}$newRetry${StringDecoder.decode(1438)}"
                    )

                    // 取得当前播放器并尝试重新准备
                    val player = viewHolder?.playerView?.player
                    // stop and then prepare on the same player keeps its media items and loads
                    // them again. The listener stays attached, so a further error on this page
                    // comes back here and, with the count at 1, goes on.
                    if (player != null) {
                        // 停止当前内容并重新准备
                        player.stop()
                        player.prepare()
                    }
                    // Returns without touching the watch clocks or the UI, so the user sees no
                    // error while the re-prepare runs.
                    return
                } else {
                    MLog.log(
                        Log.WARN,
                        StringDecoder.decode(1435),
                        StringDecoder.decode(1439)
                    )
                }
            }
            // For a page not retried yet, its url is handed to cacheUrl, the page's player is
            // stopped and rebuilt with a forced refresh, and no error is shown. A page with no
            // url, or a second error on the page, goes on to the error layout.
            if (isMalformedAccess) {
                val malformedPos = rvHomeList?.currentItem ?: 0
                if (!malformedRetrySet.contains(malformedPos)) {
                    malformedRetrySet.add(malformedPos)
                    val safeList = vodCollectionList
                    if (safeList.isNotEmpty() && malformedPos < safeList.size) {
                        val url = urlMap[malformedPos]
                        if (!url.isNullOrEmpty()) {
                            MLog.log(Log.WARN, StringDecoder.decode(1440), StringDecoder.decode(1442))
                            val cache = VideoCacheManager.getInstance(this@HomeVodCacheDetailActivity)
                            cache.cacheUrl(url)
                            // 重建播放器并强制刷新 URL
                            playerManager.stopAt(malformedPos)
                            playerManager.preloadAround(malformedPos, urlMap, true)
                            return
                        }
                    }
                } else {
                    MLog.log(
                        Log.WARN,
                        StringDecoder.decode(1440),
                        "${StringDecoder.decode(1441)}$malformedPos"
                    )
                }
            }

            // 保存出错时的播放位置
            val currentPosition = rvHomeList?.currentItem
            // Saved so that onRetry can return to the point where playback failed.
            val player = playerManager.getPlayerAt(currentPosition)
            errorPosition = player?.currentPosition ?: 0L
            MLog.log(
                Log.VERBOSE,
                StringDecoder.decode(1369),
                "${StringDecoder.decode(1443)}$errorPosition${StringDecoder.decode(1368)}"
            )
            // Closes the three watch intervals exactly as a pause does and then flushes the local
            // seconds, so the time before the error is kept.
            val currentTime = System.currentTimeMillis()
            if (lookCurrentTime > 0) {
                lookContentTime += currentTime - lookCurrentTime
                lookCurrentTime = 0L
            }
            if (type10LookCurrentTime > 0) {
                type10LookContentTime += currentTime - type10LookCurrentTime
                type10LookCurrentTime = 0L
            }
            if (localLookCurrentTime > 0) {
                localLookContentTime += currentTime - localLookCurrentTime
                localLookCurrentTime = 0L
            }
            stopHeartbeatTimerAndSave()
            // Only with a bound holder is the error layout shown and the error reported.
            viewHolder?.let { safeHolder ->
                MLog.log(
                    Log.WARN,
                    StringDecoder.decode(1369),
                    "${StringDecoder.decode(1444)}$safeHolder"
                )
                // 隐藏加载视图和缩略图
                safeHolder.playLoadingView.visibility = View.GONE
                safeHolder.playPauseView.visibility = View.GONE
                safeHolder.thumbnailView.visibility = View.GONE
                // 显示错误布局
                safeHolder.errorLayout.visibility = View.VISIBLE
                val safeError = error
                val exo = safeError as? ExoPlaybackException
                // Only an ExoPlaybackException is reported. For a source error the text of the
                // source exception is sent, otherwise the text of the whole error.
                if (exo != null) {
                    val msg =
                        if (exo.type == ExoPlaybackException.TYPE_SOURCE) exo.sourceException.toString() else safeError.toString()
                    val safeCollections = vodCollectionList
                    if (safeCollections.isNotEmpty() && currentPlayingPosition < safeCollections.size) {
                        // The error is reported with type 3, the vod id and the collection_order
                        // of the playing episode.
                        mViewModel.reportPlayError(
                            this@HomeVodCacheDetailActivity, this@HomeVodCacheDetailActivity,
                            3, "", msg, vod_id, vodCollectionList.get(currentPlayingPosition).collection_order
                        )
                    }
                }

            }
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            super.onVideoSizeChanged(videoSize)
            // Zero sizes come before the format is known; they are ignored so the resize mode is
            // never chosen from them.
            if (videoSize.width == 0 || videoSize.height == 0) {
                return
            }
            // The holder is looked up again for the current page from the pager's inner
            // RecyclerView rather than taken from viewHolder. Example: 720×1280 is taller than
            // wide and gets ZOOM; 1920×1080 gets FIXED_WIDTH, and so does a square 1080×1080,
            // since its height is not greater.
            val recyclerView = (rvHomeList?.getChildAt(0) as? RecyclerView)
            val currentPosition = rvHomeList?.currentItem ?: return
            val viewHolder =
                recyclerView?.findViewHolderForAdapterPosition(currentPosition) as? SinglePlayerCacheDetailAdapter.VideoViewHolder
            // 竖屏视频铺满裁剪，横屏视频按宽度适配
            viewHolder?.playerView?.resizeMode =
                if (videoSize.height > videoSize.width) AspectRatioFrameLayout.RESIZE_MODE_ZOOM else AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
        }

    }

    /**
     * Limits the exit recommend dialog per key prefix: the keys join SPKey.getCurrentDate() and
     * getLoadingState(), allow at most 3 showings, and need 10 minutes since the last.
     * recordExitFinishRecommendShown writes the same keys. Example: count 2 with the last showing
     * 9 minutes ago gives false; after 11 minutes it gives true.
     */
    private fun canShowExitFinishRecommendNow(): Boolean {
        val keyPrefix = SPKey.getCurrentDate()
        val loadingState = AppApplication.getLoadingState()
        val scopedCountKey = StringConcatenator.concat(keyPrefix, StringDecoder.decode(1456), loadingState)
        val scopedTimeKey = StringConcatenator.concat(keyPrefix, StringDecoder.decode(1457), loadingState)
        val prefs = SPUtils.getInstance()
        val recommendCount = prefs.getInt(scopedCountKey, 0)
        if (recommendCount >= 3) return false
        val lastTime = prefs.getLong(scopedTimeKey, 0L)
        val now = System.currentTimeMillis()
        // 10 × 60 × 1000 = 600 000 ms. A missing time reads as 0, so the first showing under a new
        // prefix always passes this test.
        return now - lastTime >= 10 * 60 * 1000L
    }

    // 免广告剩余时间不超过 10 分钟时，到期后刷新用户信息
    private fun checkAdFreeCountdown(bean: UserInfoBean?) {
        if (bean == null) return
        val adFreeSeconds = bean.ad_free_seconds
        // Only 1 to 600 seconds schedule anything: nothing happens when ad-free time is over 10
        // minutes or already 0, and the flag stops a second call from adding another timer.
        // Example: 125 s posts a RefreshUserEvent after 125 000 ms.
        if (adFreeSeconds in 1..600 && !isAdFreeRefreshScheduled) {
            isAdFreeRefreshScheduled = true
            MLog.debugValue(StringDecoder.decode(1458) + adFreeSeconds + StringDecoder.decode(1459))
            // Posted on heartbeatHandler, so onDestroy's removeCallbacksAndMessages(null) drops
            // it, and stopPlaybackForExit(true) does as well.
            heartbeatHandler.postDelayed({
                MLog.debugValue(StringDecoder.decode(1460))
                EventBus.getDefault().post(RefreshUserEvent())
                isAdFreeRefreshScheduled = false
            }, adFreeSeconds * 1000L)
        }
    }

    /**
     * After a watch report, fetches the user info, stores it, and if show_long_drama became 1,
     * posts LongDramaUnlockedEvent and shows the dialog. It is skipped when the dialog was shown,
     * a request is in flight, the screen is not resumed, the flag is already 1, or there is no
     * network.
     */
    private fun checkLongDramaUnlockAfterWatchReport() {
        val unlockFlag = MineSpUtils.getUserInfo()?.show_long_drama
        if (hasShownLongDramaUnlockDialog) return
        if (isCheckingLongDramaUnlock) return
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED).not()) return
        if (unlockFlag == 1) return
        if (!NetworkUtils.isConnected()) return
        // Cleared in both callbacks, in a finally block on success, so an early return for a
        // failed answer still allows the next check.
        isCheckingLongDramaUnlock = true
        val requestUrl = EasyHttp.post(this).api(UserApi())
        requestUrl.request(object : HttpCallbackProxy<HttpData<UserInfoBean>>(this) {
            override fun onHttpFail(e: Throwable) {
                super.onHttpFail(e)
                isCheckingLongDramaUnlock = false
            }

            override fun onHttpSuccess(data: HttpData<UserInfoBean>) {
                try {
                    if (!data.isRequestSucceed()) return
                    val userInfo = data.result ?: return
                    AppApplication.setLoadingState(userInfo.user_id)
                    MineSpUtils.saveObject(userInfo)
                    if (userInfo.show_long_drama == 1) {
                        EventBus.getDefault().post(LongDramaUnlockedEvent())
                        showLongDramaUnlockedDialog()
                    }
                } finally {
                    isCheckingLongDramaUnlock = false
                }
            }
        })
    }

    // 清理当前监听器
    private fun clearCurrentPlayerListener() {
        // Removes playerListener from the one player that carries it, so the next bind starts from
        // no listener.
        currentListeningPlayer?.let {
            it.removeListener(playerListener)
            MLog.debugTagged(StringDecoder.decode(1369), StringDecoder.decode(1461) + currentListeningPosition)
        }
        currentListeningPlayer = null
        // Setting -1 is what lets setPlayerListener attach to the next player.
        currentListeningPosition = -1
    }

    // 关闭广告
    private fun closeAdOverlay() {
        // Hides and empties the ad container, and for an unlocked current page reads the holder
        // again and rebinds the player. 300 ms later it resumes play and starts loading the next
        // ad. A locked page is not rebound, but the delayed play is still posted.
        logAdPlayerState(StringDecoder.decode(1462))
        isAdShowing = false
        nativeAdContainer?.visibility = View.GONE
        nativeAdContainer?.removeAllViews()
        if (currentPlayingPosition >= 0 && currentPlayingPosition < vodCollectionList.size) {
            if (vodCollectionList[currentPlayingPosition].is_locked() == 0) {
                val recyclerView = rvHomeList?.getChildAt(0) as? RecyclerView
                (recyclerView?.findViewHolderForAdapterPosition(currentPlayingPosition)
                        as? SinglePlayerCacheDetailAdapter.VideoViewHolder)?.let {
                    viewHolder = it
                }
                playerManager.preloadAround(currentPlayingPosition, urlMap, true)
                updatePlayerBinding(currentPlayingPosition)
                logAdPlayerState(StringDecoder.decode(1463))
            }
        }
        // The player is taken before the delay, so the delayed play acts on it even if the page
        // changes within those 300 ms.
        val player = playerManager.getPlayerAt(currentPlayingPosition)
        logAdPlayerState(StringDecoder.decode(1464))
        rvHomeList?.postDelayed({
            logAdPlayerState(StringDecoder.decode(1465))
            player?.play()
            logAdPlayerState(StringDecoder.decode(1466))
            preloadNextAd()
        }, 300)
    }

    // 每秒刷新一次播放进度，用户拖动进度条时跳过
    private val progressUpdateRunnable = object : Runnable {
        override fun run() {
            if (!isUserSeeking) {
                updateProgress()
            }
            // Posts itself again even while the user drags; only stopProgressUpdate ends the loop.
            progressHandler.postDelayed(this, 1000L)
        }
    }

    private fun showLikeIcon(likeStatus: ImageView) {
        likeStatus.setImageResource(R.drawable.ic_home_like)
    }

    private fun showLikeSelectorIcon(likeStatus: ImageView) {
        likeStatus.setImageResource(R.drawable.ic_home_like_selector)
    }

    /**
     * loadState 1 hides the loading and error views. 2 shows the error view and, if the screen was
     * opened from a recommend bean, drops that bean and on the next frame releases all players and
     * unbinds the page, so the one-episode preview stops. Other values, including null, change
     * nothing.
     */
    private fun onNetworkStatusChanged(activity: HomeVodCacheDetailActivity, networkStatus: Int?) {
        when (networkStatus) {
            1 -> {
                activity.loadingProgress?.visibility = View.GONE
                activity.rlError?.visibility = View.GONE
            }

            2 -> {
                activity.loadingProgress?.visibility = View.GONE
                activity.rlError?.visibility = View.VISIBLE
                if (activity.recommendBean != null) {
                    // 播放器管理器未初始化时抛出异常
                    activity.playerManager
                    MLog.infoTagged(StringDecoder.decode(1369), StringDecoder.decode(1467))
                    activity.recommendBean = null
                    activity.rvHomeList?.post {
                        activity.playerManager.releaseAll()
                        val recyclerView = activity.rvHomeList?.getChildAt(0) as? RecyclerView
                        val holder = recyclerView?.findViewHolderForAdapterPosition(activity.rvHomeList?.currentItem!!)
                            as? SinglePlayerCacheDetailAdapter.VideoViewHolder
                        holder?.playerView?.player = null
                    }
                }
            }
        }
    }

    /**
     * A null detail is stored too, but only a non-null one is applied through initDetail.
     */
    private fun onVodDetailLoaded(activity: HomeVodCacheDetailActivity, vodItemBean: VodItemBean?) {
        activity.vodDetailBean = vodItemBean
        vodItemBean?.let {
            activity.initDetail(it)
        }
    }

    /**
     * Applies a like result only if it is for the episode still playing; results for a page the
     * user has left are dropped. It also marks the item loaded, so startPlayEnter does not fetch
     * its info again.
     */
    private fun onCollectionLikeChanged(activity: HomeVodCacheDetailActivity, event: VodCollectionEvent) {
        if (activity.currentPlayingPosition < 0 || activity.currentPlayingPosition >= activity.vodCollectionList.size) {
            return
        }
        if (event.position != activity.currentPlayingPosition) return
        val collection = activity.vodCollectionList[activity.currentPlayingPosition]
        collection.is_item_load = true
        collection.is_like = event.collectionBean.is_like()
        collection.like_count = event.collectionBean.like_count
        activity.vodDetailAdapter?.bindLikeState(event.collectionBean, activity.viewHolder)
    }

    /**
     * Copies lock flags from a refreshed detail into the current list by index and records the
     * first locked index. The refreshed list must not be longer than the current one, since each
     * of its indexes is written into vodCollectionList.
     */
    private fun onCollectionLockStateLoaded(activity: HomeVodCacheDetailActivity, vodItemBean: VodItemBean) {
        if (vodItemBean.vod_collection.isEmpty()) return
        val playingPosition = activity.currentPlayingPosition
        val pos = vodItemBean.vod_collection.size
        var isFullySelected = false
        for (i in 0 until pos) {
            activity.vodCollectionList[i].is_locked = vodItemBean.vod_collection[i].is_locked()
            if (vodItemBean.vod_collection[i].is_locked() == 1) {
                // Only the first locked index is kept. If no episode is locked,
                // scrollNoLockPosition keeps its old value.
                if (!isFullySelected) {
                    activity.scrollNoLockPosition = i
                    isFullySelected = true
                }
            }
        }
        // The count is size minus playing position. For example, with size 10 and
        // position 3, items 3 to 9 are refreshed.
        activity.vodDetailAdapter?.notifyItemRangeChanged(activity.currentPlayingPosition, activity.vodCollectionList.size - playingPosition, StringDecoder.decode(1468))
        // Replays the current page, so an episode that is now unlocked starts and one that is
        // still locked shows its lock.
        activity.startPlayEnter(activity.currentPlayingPosition)
    }

    /**
     * A null result reloads the detail through loadVodDetailChange, whose answer comes back
     * through vodChange. Otherwise every unlocked collection id is cleared in the list, the first
     * locked index moves on by the number unlocked, the current page is replayed, and a toast
     * names the episode or the range up to the last one unlocked.
     */
    private fun onUnlockResult(activity: HomeVodCacheDetailActivity, unlockBean: GoldOrAdLockBean?) {
        if (unlockBean == null) {
            activity.loadingProgress?.visibility = View.VISIBLE
            activity.mViewModel.loadVodDetailChange(activity, activity, activity.vod_id, activity.loadingProgress)
            return
        }
        activity.loadingProgress?.visibility = View.GONE
        if (unlockBean.unlock_list.isNullOrEmpty()) return

        val maybeIndex = activity.scrollNoLockPosition
        // Example: first locked at 5 with 3 episodes unlocked becomes 8, so swipes are blocked
        // from page 8 on.
        activity.scrollNoLockPosition = maybeIndex + unlockBean.unlock_list.size
        var targetIndex = 0

        unlockBean.unlock_list.forEach { list ->
            for (i in 0 until activity.vodCollectionList.size) {
                if (list.collection_id == activity.vodCollectionList[i].id) {
                    activity.vodCollectionList[i].is_locked = 0
                    activity.vodDetailAdapter?.notifyItemRangeChanged(i, 1)
                    // Ends as the index of the last match in unlock_list order; the toast range
                    // ends at that episode.
                    targetIndex = i
                }
            }
        }
        // Makes the replay hide the thumbnail at once.
        activity.isSelectorSkip = true
        if (activity.currentPlayingPosition in 0 until activity.vodCollectionList.size) {
            activity.startPlayEnter(activity.currentPlayingPosition)
        }
        if (unlockBean.unlock_list.size == 1 &&
            activity.currentPlayingPosition in 0 until activity.vodCollectionList.size
        ) {
            ToastUtils.showShort(activity.resources.getString(R.string.text_home_history_unlock_text) + activity.vodCollectionList[activity.currentPlayingPosition].collection_order)
        } else {
            if (activity.currentPlayingPosition in 0 until activity.vodCollectionList.size && targetIndex < activity.vodCollectionList.size && targetIndex >= 0) {
                ToastUtils.showShort(activity.resources.getString(R.string.text_home_history_unlock_text) +
                        activity.vodCollectionList[activity.currentPlayingPosition].collection_order + StringDecoder.decode(
                    1185) + activity.vodCollectionList[targetIndex].collection_order)
            }
        }
    }

    private fun showGoldBuyIfNeeded() {
        // Runs for a null unlock answer: the lock overlay is drawn again, then either a no-coins
        // toast when a stored int is 0, or the buy dialog when a stored string equals a fixed
        // value or the user tapped the lock. isManualUnlock is cleared either way.
        MLog.infoTagged(EncodedStrings.decode(1369), EncodedStrings.decode(1471))
        vodDetailAdapter?.bindLockState(viewHolder)
        if (SPUtils.getInstance().getInt(EncodedStrings.decode(1472)) == 0) {
            ToastUtils.showShort(resources.getString(R.string.text_home_detail_no_gold_coin))
        } else if (SPUtils.getInstance().getString(EncodedStrings.decode(1473), EncodedStrings.decode(1183))
            == EncodedStrings.decode(21) || isManualUnlock
        ) {
            // Priced from the current episode, so currentPlayingPosition must be a valid index
            // when this runs.
            goldBuyDialog = HomeVodCacheGoldBuyDialog(this, this, vodCollectionList[currentPlayingPosition].price)
            if (!isFinishing && !isDestroyed) {
                goldBuyDialog?.show()
            }
        }
        isManualUnlock = false
    }

    private fun onFinishRecommendLoaded(result: List<VodRecommendBean>?) {
        // Kotlin binds && before ||, so this returns when neither the end-of-series nor the exit
        // request is pending, or when a dialog is already up.
        if (!hasTriggeredAutoPlayNextShow && !isExitFinishRecommendRequested || isFinishRecommendDialogShowing) {
            return
        }
        val list = result ?: emptyList()
        if (list.isNotEmpty()) {
            isFinishRecommendDialogShowing = true
            hasTriggeredAutoPlayNextShow = false
            // Only an exit showing that passed canShowExitFinishRecommendNow counts toward that
            // limit.
            if (isExitFinishRecommendRequested && exitFinishRecommendGatePassed) {
                recordExitFinishRecommendShown()
            }
            isExitFinishRecommendRequested = false
            exitFinishRecommendGatePassed = false
            finishRecommendDialog = HomeVodFinishRecommendDialog(this, this).apply {
                // The showing flag clears only on dismiss, which also keeps
                // tryShowFinishRecommendOnExit from starting another request while the dialog is
                // open.
                setOnDismissListener {
                    isFinishRecommendDialogShowing = false
                    finishRecommendDialog = null
                }
            }
            if (!isFinishing && !isDestroyed) {
                finishRecommendDialog?.show()
                finishRecommendDialog?.setRecommendList(list)
            }
        } else if (isExitFinishRecommendRequested) {
            isExitFinishRecommendRequested = false
            exitFinishRecommendGatePassed = false
            finish()
        } else if (hasTriggeredAutoPlayNextShow) {
            hasTriggeredAutoPlayNextShow = false
            finish()
        } else {
            hasTriggeredAutoPlayNextShow = false
            isExitFinishRecommendRequested = false
            exitFinishRecommendGatePassed = false
        }
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel. Example: 44 dp at density 2.75 is
     * 121.0, plus 0.5 is 121.5, which truncates to 121.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density + 0.5f).toInt()

    /**
     * Splits milliseconds into whole minutes and seconds and drops the fraction. Example: 125 900
     * ms is 125 s, that is 2 and 5. Minutes are not capped at 60, so no hours appear.
     */
    private fun formatTime(ms: Long): String {
        val totalSeconds = ms / 1000
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        return String.format(Locale.US, EncodedStrings.decode(1474), minutes, seconds)
    }

    /**
     * Reads the rotation entry at index modulo the list size. Example: index 7 with 3 entries
     * reads entry 1. With no config it returns 0, which turns the pause prompt off.
     */
    private fun getAdPausePopupFlag(index: Int = adConfIndex): Int {
        val configList = MineSpUtils.getAdFreeConfList()
        if (!configList.isNullOrEmpty()) {
            return configList[index % configList.size].ad_pause_popup
        }
        return 0
    }

    /**
     * The pager's first child is its inner RecyclerView. The result is null when the page is not
     * laid out or currentPlayingPosition is -1.
     */
    private fun getCurrentVideoViewHolder(): SinglePlayerCacheDetailAdapter.VideoViewHolder? {
        val recyclerView = rvHomeList?.getChildAt(0) as? RecyclerView ?: return null
        return recyclerView.findViewHolderForAdapterPosition(currentPlayingPosition)
                as? SinglePlayerCacheDetailAdapter.VideoViewHolder
    }

    // Looks up the history entry by collection id, then by order, then uses the order itself as an index.
    private fun getHistoryCollectionIndex(): Int {
        val history = lookHistoryEntry ?: return -1
        val collectionIdIndex = vodCollectionList.indexOfFirst { it.id == history.collection_id }
        if (collectionIdIndex >= 0) return collectionIdIndex
        val orderIndex = vodCollectionList.indexOfFirst { it.collection_order == history.collection_order }
        if (orderIndex >= 0) return orderIndex
        val collectionOrderIndex = history.collection_order
        // The last fallback uses collection_order itself as a list index when it is in range.
        // Example: no id or order match and order 4 in a 10-item list gives 4; order 12 gives -1.
        return collectionOrderIndex.takeIf { it in vodCollectionList.indices } ?: -1
    }

    /**
     * Number of episodes between ads for this rotation step; 2 when no config is stored.
     */
    private fun getNextAdIntervalNum(index: Int = adConfIndex): Int {
        val configList = MineSpUtils.getAdFreeConfList()
        if (!configList.isNullOrEmpty()) {
            return configList[index % configList.size].num
        }
        return 2
    }

    private fun getNextAdPositionType(index: Int = adConfIndex): Int {
        val configList = MineSpUtils.getAdFreeConfList()
        if (!configList.isNullOrEmpty()) {
            return configList[index % configList.size].ad_position
        }
        // Fallback rotation when no ad configuration is stored
        val adPositions = intArrayOf(5, 6, 12, 10)
        // Example: index 5 gives 5 % 4 = 1, which is type 6.
        return adPositions[index % adPositions.size]
    }

    /**
     * After initialisation, loads the detail with or without the recommend bean. Failure sets
     * loadState to 2, which shows the error view.
     */
    private fun onDetailLoadResult(withRecommend: Boolean, isSuccess: Boolean) {
        if (isSuccess) {
            if (withRecommend) {
                mViewModel.loadVodDetail(this, this, vod_id, recommendBean)
            } else {
                mViewModel.loadVodDetail(this, this, vod_id, null)
            }
        } else {
            mViewModel.loadState.value = 2
        }
    }

    /**
     * Shows the history banner for 5 s. The handler's callbacks are cleared first, so calling it
     * again restarts the timeout. handler must be set beforehand, otherwise the banner is shown
     * with no timeout to hide it.
     */
    private fun showTopLookBanner() {
        rl_top_look?.visibility = View.VISIBLE
        handler?.removeCallbacksAndMessages(null)
        handler?.postDelayed({
            rl_top_look?.visibility = View.GONE
            handler?.removeCallbacksAndMessages(null)
            handler = null
        }, 5000)
    }

    private fun ignoreAdResult(isShow: Boolean) {
    }

    /**
     * For users who are not VIP, starts the ad SDK and, once it reports success, the first
     * preload, except for content with icon_type 3.
     */
    private fun checkAdForVip() {
        val userInfo = MineSpUtils.getUserInfo()
        if (userInfo?.is_vip() == 1) {
            return
        }

        Admanager.initSdk {
            if (it) {
                if (vodDetailBean?.icon_type != 3) {
                    preloadNextAd()
                }
            }
        }
    }

    /**
     * Logs one page's player, the pager position, the ad flag and the lifecycle state; a missing
     * player logs a placeholder. It reads playerManager, so it must not run before initView.
     */
    private fun logAdPlayerState(action: String, position: Int = currentPlayingPosition) {
        val player = playerManager.getPlayerAt(position)
        val playbackState = player?.playbackState?.let { playerStateName(it) } ?: EncodedStrings.decode(1479)
        val adapterPosition = rvHomeList?.currentItem
        MLog.infoTagged(
            EncodedStrings.decode(1421),
            action +
                EncodedStrings.decode(1417) + position +
                EncodedStrings.decode(1418) + adapterPosition +
                EncodedStrings.decode(1419) + isAdShowing +
                EncodedStrings.decode(1481) + player?.hashCode() +
                EncodedStrings.decode(1482) + playbackState +
                EncodedStrings.decode(1483) + player?.isPlaying +
                EncodedStrings.decode(1484) + player?.playWhenReady +
                EncodedStrings.decode(1485) + player?.currentPosition +
                EncodedStrings.decode(1486) + player?.duration +
                EncodedStrings.decode(1420) + lifecycle.currentState +
                EncodedStrings.decode(1487) + isFinishing +
                EncodedStrings.decode(1488) + isDestroyed
        )
    }

    /**
     * Jumps to the history page and sets -2, which lets the next updatePlayerBinding of that page
     * seek to the saved position.
     */
    private fun restoreLookHistoryPosition() {
        rvHomeList?.setCurrentItem(lookHistoryPosition, false)
        lookHistoryPosition = -2
    }

    /**
     * Returns the pager to the episode chosen in the info screen, without animation.
     */
    private fun restoreDetailSkipPosition() {
        rvHomeList?.setCurrentItem(isDetailSkipPosition, false)
    }

    /**
     * Turns a play-when-ready reason into a log label; an unknown code is logged as its raw number
     * between two fixed strings. The two functions below do the same for suppression reasons and
     * player states.
     */
    private fun playWhenReadyReasonName(reason: Int): String {
        return when (reason) {
            Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST -> EncodedStrings.decode(1493)
            Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_FOCUS_LOSS -> EncodedStrings.decode(1492)
            Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_BECOMING_NOISY -> EncodedStrings.decode(1491)
            Player.PLAY_WHEN_READY_CHANGE_REASON_REMOTE -> EncodedStrings.decode(1490)
            Player.PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM -> EncodedStrings.decode(1489)
            else -> EncodedStrings.decode(1480) + reason + EncodedStrings.decode(323)
        }
    }

    private fun playbackSuppressionReasonName(reason: Int): String {
        return when (reason) {
            Player.PLAYBACK_SUPPRESSION_REASON_NONE -> EncodedStrings.decode(1495)
            Player.PLAYBACK_SUPPRESSION_REASON_TRANSIENT_AUDIO_FOCUS_LOSS -> EncodedStrings.decode(1494)
            else -> EncodedStrings.decode(1480) + reason + EncodedStrings.decode(323)
        }
    }

    private fun playerStateName(state: Int): String {
        return when (state) {
            Player.STATE_IDLE -> EncodedStrings.decode(1475)
            Player.STATE_BUFFERING -> EncodedStrings.decode(1476)
            Player.STATE_READY -> EncodedStrings.decode(1477)
            Player.STATE_ENDED -> EncodedStrings.decode(1478)
            else -> EncodedStrings.decode(1480) + state + EncodedStrings.decode(323)
        }
    }

    /**
     * Reports exposure type 11 with the seconds watched in the current episode, including the
     * interval still open, then resets the type10 clock. Example: 47 800 ms stored plus 2 300 ms
     * running gives 50 s. With nothing watched it reports nothing and leaves the clock as it is.
     */
    private fun reportType10ExposureAction() {
        var total = type10LookContentTime
        if (type10LookCurrentTime > 0) {
            total += System.currentTimeMillis() - type10LookCurrentTime
        }
        if (total > 0) {
            StatsUtil.reportHomeVodExposure(this, 11, vod_id, collection_id, (total / 1000).toInt(), "")
            type10LookContentTime = 0L
            type10LookCurrentTime = 0L
        }
    }

    /**
     * 预加载下一个广告（失败时继续尝试下一条，最多尝试3条广告，带防重复检查）
     */
    private fun preloadNextAd(retryCount: Int = 0) {
        // icon_type=3：不触发任何预加载
        if (vodDetailBean?.icon_type == 3) {
            MLog.errorValue(StringDecoder.d(1496))
            return
        }

        // 限制：最多尝试3条广告
        if (retryCount >= 3) {
            MLog.errorValue(StringDecoder.d(1497))
            return
        }

        // VIP 用户：不加载、不展示任何广告
        val userInfo = MineSpUtils.getUserInfo()
        if (userInfo != null && userInfo.is_vip() == 1) {
            return
        }

        // 免广告倒计时：不加载、不展示任何广告
        if (userInfo != null) {
            checkAdFreeCountdown(userInfo) // 先更新一次免广告状态
            if (userInfo.ad_free_seconds > 0) {
                MLog.errorValue("${StringDecoder.d(1498)}${userInfo.ad_free_seconds}${StringDecoder.d(1499)}")
                return
            }
        }

        // 读取预加载所需的最低观看秒数，无法解析时为300
        val minAdSeconds = SPUtils.getInstance().getString(StringDecoder.d(1500), StringDecoder.d(1501))!!.toIntOrNull() ?: 300

        // Both counts come from StatsUtil's stored seconds, which addCountAndNotify increases, so
        // preloading starts only after that total reaches the threshold. Example: threshold 300
        // and 280 stored seconds means no preload.
        val totalWatchSeconds = StatsUtil.getStoredCount()
        MLog.errorValue("${StringDecoder.d(1502)}$minAdSeconds")

        // 检查是否达到最低观看时长
        if (totalWatchSeconds < minAdSeconds) {
            MLog.errorValue(StringDecoder.d(1503))
            return
        }

        // The type comes from the current rotation step, so after a failure adConfIndex++ makes
        // the retry ask for the next type.
        var adCount = getNextAdPositionType()

        // 严格防重复：每种广告类型都必须单例
        when (adCount) {
            1 -> {
                // 激励：如果已经在预加载或已经预加载了，直接返回
                if (isRewardPreloading || isRewardAdLoaded) {
                    return
                }
            }

            10 -> {
                // 激励：如果已经在预加载或已经预加载了，直接返回
                if (isRewardPreloading || isRewardAdLoaded) {
                    return
                }
            }

            5 -> {
                // 插屏广告：如果已经在预加载或已经预加载了，直接返回
                if (isInterstitialPreloading || isInterstitialAdLoaded) {
                    return
                }
            }

            6 -> {
                // 信息流广告：如果已经在预加载或已经预加载了，直接返回
                if (isNativePreloading || preloadedNativeView != null) {
                    return
                }
                // For type 6 a loader already counts as busy, even before its view has arrived.
                if (preloadedNativeLoader != null) {
                    return
                }
            }

            12 -> {
                // type=12 信息流：如果已经在预加载或已经预加载了，直接返回
                if (isNativePreloading || preloadedWxNativeView != null || preloadedWxNativeLoader != null) {
                    return
                }
            }
        }

        // With no ad config the rotation moves on but no retry is made, so the next call tries the
        // following step.
        val adConf = MineSpUtils.getAdConfig() ?: run {
            adConfIndex++
            return
        }

        MLog.errorValue("${StringDecoder.d(1504)}$adCount")

        // Each branch marks its slot as loading, loads from the first configured position, and on
        // failure clears the slot, moves the rotation on and tries again with retryCount + 1. An
        // empty position list counts as a failure. A type other than 1, 5, 6, 10 and 12 loads
        // nothing and leaves adConfIndex unchanged.
        when (adCount) {
            1 -> { // 激励广告
                isRewardPreloading = true
                isRewardAdLoaded = false
                val ad_positionList = adConf.ad_position_1
                if (ad_positionList != null && ad_positionList.isNotEmpty()) {
                    val ad_position = ad_positionList[0]
                    // collection is the 1-based episode number of the page being watched.
                    preloadedRewardLoader = Admanager.loadSlideReward(
                        activity = this,
                        item = ad_position,
                        vodId = vod_id,
                        collection = currentPlayingPosition + 1,
                        callBack = object :
                            Admanager.AdCallBack {
                            override fun onAdClick() {}
                            override fun onAdShow(adInfo: AdInfo?) {}
                            override fun onAdFail(
                                errorCode: Int,
                                errorMsg: String?
                            ) {
                                isRewardPreloading = false
                                isRewardAdLoaded = false
                                preloadedRewardLoader = null
                                adConfIndex++
                                preloadNextAd(retryCount + 1)
                            }

                            // The reward slot counts as ready only once the video is cached; until
                            // then isRewardPreloading blocks another load of types 1 and 10.
                            override fun onAdVideoCache() {
                                isRewardPreloading = false
                                isRewardAdLoaded = true
                                MLog.errorValue(StringDecoder.d(1446))
                            }

                            override fun onAdVideoComplete() {}
                            // When a shown reward ad closes, the ad state is restored and the
                            // episode resumes.
                            override fun onAdClose() {
                                closeAdOverlay()
                            }

                            override fun onReward(info: String?) {}
                        })
                } else {
                    isRewardPreloading = false
                    adConfIndex++
                    preloadNextAd(retryCount + 1)
                }
            }

            10 -> { // 激励
                isRewardPreloading = true
                isRewardAdLoaded = false
                val ad_positionList = adConf.ad_position_10
                if (ad_positionList != null && ad_positionList.isNotEmpty()) {
                    val ad_position = ad_positionList[0]
                    preloadedRewardLoader = Admanager.loadSlideReward(
                        activity = this,
                        item = ad_position,
                        vodId = vod_id,
                        collection = currentPlayingPosition + 1,
                        callBack = object : Admanager.AdCallBack {
                            override fun onAdClick() {}
                            override fun onAdShow(adInfo: AdInfo?) {}
                            override fun onAdFail(errorCode: Int, errorMsg: String?) {
                                AdLogger.logError(StringDecoder.d(1453), errorMsg)
                                isRewardPreloading = false
                                isRewardAdLoaded = false
                                preloadedRewardLoader = null
                                adConfIndex++
                                preloadNextAd(retryCount + 1)
                            }

                            override fun onAdVideoCache() {
                                isRewardPreloading = false
                                isRewardAdLoaded = true
                                MLog.errorValue(StringDecoder.d(1454))
                            }

                            override fun onAdVideoComplete() {}
                            override fun onAdClose() { closeAdOverlay() }
                            override fun onReward(info: String?) {}
                        })
                } else {
                    isRewardPreloading = false
                    adConfIndex++
                    preloadNextAd(retryCount + 1)
                }
            }

            5 -> { // 插屏
                isInterstitialPreloading = true
                isInterstitialAdLoaded = false
                val ad_positionList = adConf.ad_position_5
                if (ad_positionList != null && ad_positionList.isNotEmpty()) {
                    val ad_position = ad_positionList[0]
                    preloadedInterstitialLoader = Admanager.loadInterstitialAd(
                        activity = this,
                        item = ad_position,
                        vodId = vod_id,
                        collection = currentPlayingPosition + 1,
                        callBack = object : Admanager.InterstitialCallBack {
                            override fun onAdClick() {}
                            override fun onAdShow(adInfo: AdInfo?) {}
                            override fun onAdFail(
                                errorCode: Int,
                                errorMsg: String?
                            ) {
                                AdLogger.logError(StringDecoder.d(1447), errorMsg)
                                isInterstitialPreloading = false
                                isInterstitialAdLoaded = false
                                preloadedInterstitialLoader = null
                                adConfIndex++
                                preloadNextAd(retryCount + 1)
                            }

                            // An interstitial counts as ready on onAdLoaded; the loader waits in
                            // preloadedInterstitialLoader until showAdOverlay shows it.
                            override fun onAdLoaded() {
                                isInterstitialPreloading = false
                                isInterstitialAdLoaded = true
                                MLog.errorValue(StringDecoder.d(1448))
                            }

                            override fun onAdVideoComplete() {}
                            override fun onAdClose() {
                                closeAdOverlay()
                            }

                            override fun onAdVideoStart() {}
                        })
                } else {
                    isInterstitialPreloading = false
                    adConfIndex++
                    preloadNextAd(retryCount + 1)
                }
            }

            12 -> { // type=12 信息流
                isNativePreloading = true
                val ad_positionList = adConf.ad_position_12
                if (ad_positionList != null && ad_positionList.isNotEmpty()) {
                    val ad_position = ad_positionList[0]
                    preloadedWxNativeLoader = Admanager.loadNativeLoaderAd(
                        activity = this,
                        item = ad_position,
                        vodId = vod_id,
                        collection = currentPlayingPosition + 1,
                        callBack = object : Admanager.NativeCallBack {
                            // A native ad counts as ready when its view arrives; the view waits in
                            // preloadedWxNativeView until showAdOverlay attaches it.
                            override fun onAdLoaded(view: View?) {
                                isNativePreloading = false
                                MLog.errorValue(StringDecoder.d(1452))
                                preloadedWxNativeView = view
                            }

                            override fun onAdClick() {}
                            override fun onAdShow(adInfo: AdInfo?) {}
                            override fun onAdFail(errorCode: Int, errorMsg: String?) {
                                AdLogger.logError(StringDecoder.d(1451), errorMsg)
                                isNativePreloading = false
                                preloadedWxNativeLoader = null
                                preloadedWxNativeView = null
                                adConfIndex++
                                preloadNextAd(retryCount + 1)
                            }

                            override fun onAdVideoComplete() {}
                            override fun onAdVideoStart() {}
                            override fun onAdClose() {
                                closeAdOverlay()
                            }
                        },
                    )
                } else {
                    isNativePreloading = false
                    adConfIndex++
                    preloadNextAd(retryCount + 1)
                }
            }

            6 -> { // 信息流
                isNativePreloading = true
                val ad_positionList = adConf.ad_position_6
                if (ad_positionList != null && ad_positionList.isNotEmpty()) {
                    val ad_position = ad_positionList[0]
                    preloadedNativeLoader = Admanager.loadNativeAd(
                        activity = this,
                        item = ad_position,
                        vodId = vod_id,
                        collection = currentPlayingPosition + 1,
                        callBack = object : Admanager.NativeCallBack {
                            // Same as type 12, with the view kept in preloadedNativeView and shown
                            // inline by showAdOverlay.
                            override fun onAdLoaded(view: View?) {
                                isNativePreloading = false
                                MLog.errorValue(StringDecoder.d(1450))
                                // 保存预加载的广告视图
                                preloadedNativeView = view
                            }

                            override fun onAdClick() {}
                            override fun onAdShow(adInfo: AdInfo?) {}
                            override fun onAdFail(
                                errorCode: Int,
                                errorMsg: String?
                            ) {
                                AdLogger.logError(StringDecoder.d(1449), errorMsg)
                                isNativePreloading = false
                                preloadedNativeLoader = null
                                preloadedNativeView = null
                                adConfIndex++
                                preloadNextAd(retryCount + 1)
                            }

                            override fun onAdVideoComplete() {}
                            override fun onAdVideoStart() {}
                            override fun onAdClose() {
                                closeAdOverlay()
                            }
                        },
                    )
                } else {
                    isNativePreloading = false
                    adConfIndex++
                    preloadNextAd(retryCount + 1)
                }
            }
        }
    }

    /**
     * 记录退出时推荐展示的次数与最近一次展示时间。
     */
    private fun recordExitFinishRecommendShown() {
        // Uses the same key prefix as canShowExitFinishRecommendNow. Example: a stored count of 2
        // becomes 3, after which the gate refuses for as long as that prefix stays the same.
        val prefix = SPKey.getCurrentDate()
        val channelId = com.jalrilio.duanju.app.AppApplication.getLoadingState()
        val keyCount = StringConcatenator.concat(prefix, StringDecoder.d(1456), channelId)
        val shownTimeKey = StringConcatenator.concat(prefix, StringDecoder.d(1457), channelId)
        val spu = SPUtils.getInstance()
        val current = spu.getInt(keyCount, 0)
        spu.put(keyCount, current + 1, false)
        spu.put(shownTimeKey, System.currentTimeMillis(), false)
    }

    /**
     * 上报指定剧集页的观看时长
     * @param page 剧集页索引
     */
    private fun reportAndSaveWatchDuration(page: Int) {
        // An index outside the list reports nothing, which covers the -1 before the first page.
        if (page < 0 || page >= vodCollectionList.size) {
            return
        }

        // 计算总观看时长：累积时长 + 当前播放时长（如果在播放中）
        var finalWatchDuration = lookContentTime
        if (lookCurrentTime > 0) {
            finalWatchDuration += (System.currentTimeMillis() - lookCurrentTime)
        }
        // playerManager 未初始化时抛出异常
        playerManager

        // With 3 s or less watched, or before the detail is known, nothing is reported and no
        // clock is touched, so a short visit carries its time into the next report.
        if (vodDetailBean != null && finalWatchDuration > 3000L) {
            // 获取播放记录信息（用于上报）
            val player = playerManager.getPlayerAt(page)
            var savedLookPosition = 0L
            var duration = 0L

            // 获取播放进度和总时长（ms）
            if (player != null) {
                // Only positive values from the player are used; an unprepared player reports 0 or
                // less and the value stays 0.
                val getter = player.contentPosition
                if (getter > 0) {
                    savedLookPosition = getter
                }
                val durationValue = player.duration
                if (durationValue > 0) {
                    duration = durationValue
                }
            } else {
                // 如果播放器不存在，从历史记录中读取
                val savedHistory =
                    LookHistoryDao.getInstance().queryItemHistory(vod_id)
                // Without a player, the saved history is used only if its collection_order equals
                // the page index.
                if (savedHistory != null && savedHistory.collection_order == page) {
                    savedLookPosition = savedHistory.look_position
                    duration = savedHistory.duration
                }
            }

            // Example: 95 000 ms watched, position 61 400 ms and duration 120 000 ms are reported
            // as 95, 61 and 120 seconds, with the page's collection_order.
            val finalVideoLastTime = System.currentTimeMillis()

            // 上报剧集观看时长
            StatsUtil.reportHomeVodLookTime(
                activity = this,
                vodId = vod_id,
                length = collection_id,
                num = vodCollectionList[page].collection_order,
                avgNum = (savedLookPosition / 1000).toInt(),
                // ms -> s
                id = (finalWatchDuration / 1000).toInt(),
                // ms -> s
                a = (duration / 1000).toInt(),
                // ms -> s
                isStored = false
            )
            MLog.debugTagged(StringDecoder.d(1369), "${StringDecoder.d(1505)}$finalWatchDuration")

            // Each report also checks whether the long drama section has been unlocked.
            checkLongDramaUnlockAfterWatchReport()

            // 本地时长打点：上报后累计本地观看秒数
            var localDurationToReport = localLookContentTime
            if (localLookCurrentTime > 0) {
                localDurationToReport += (finalVideoLastTime - localLookCurrentTime)
            }
            // The local counter uses the same whole-second arithmetic; the remainder below one
            // second is dropped here, unlike in the heartbeat.
            val durationSecToReport = (localDurationToReport / 1000).toInt()
            if (durationSecToReport > 0) {
                StatsUtil.addCountAndNotify(durationSecToReport, this)
            }
            // 重置累积时长，下一区间重新累计
            lookContentTime = 0L
            localLookContentTime = 0L
            // If still playing, new intervals start now, so the time just reported is not counted
            // again.
            if (lookCurrentTime > 0) {
                lookCurrentTime = finalVideoLastTime
                localLookCurrentTime = finalVideoLastTime
            }
        }
    }

    private fun setAdPromptSwipeEnabled(enabled: Boolean) {
        // Turning off user input on the pager keeps the user on the prompt page until they choose
        // an option.
        rvHomeList?.isUserInputEnabled = enabled
    }

    private fun setFirstLoading() {
        // Marks the first frame: opens all three watch intervals at now, stores the
        // load-to-first-frame time and clears loadStartTime so later events count as real
        // playback. Example: startPlay at 1 000 and first frame at 1 850 gives firstFrameTime 850.
        val currentTimeMillis = System.currentTimeMillis()
        lookCurrentTime = currentTimeMillis //设置调用时间节点为首次播放
        type10LookCurrentTime = currentTimeMillis //设置调用时间节点为首次播放
        localLookCurrentTime = currentTimeMillis
        //首次播放耗时
        firstFrameTime = currentTimeMillis - loadStartTime
        loadStartTime = 0
        // The report goes out with vod id, episode id, order, the time and whether the url was
        // cached. Any exception is only printed, so reporting can never stop playback.
        try {
            if (currentPlayingPosition >= 0 && currentPlayingPosition < vodCollectionList.size) {
                if (urlMap.containsKey(currentPlayingPosition)) {
                    vodCache = cacheManager.isCached(
                        urlMap[currentPlayingPosition]!!
                    )
                }
                MLog.debugTagged(
                    StringDecoder.decode(1369),
                    StringDecoder.decode(1506) + firstFrameTime + StringDecoder.decode(1507) + vodCache
                )
                StatsUtil.reportVodPlayTimeout(
                    this,
                    vod_id,
                    vodCollectionList[currentPlayingPosition].id,
                    vodCollectionList[currentPlayingPosition].collection_order,
                    firstFrameTime,
                    vodCache,
                    2
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Keeps playerListener on exactly one player: the previous one is detached first. A null
     * player or a negative position leaves no listener attached.
     */
    private fun setPlayerListener(player: ExoPlayer?, position: Int) {
        // 移除旧监听器
        clearCurrentPlayerListener()

        // 添加新监听器
        if (player != null && position >= 0 && currentListeningPosition == -1) {
            player.addListener(playerListener)
            currentListeningPlayer = player
            currentListeningPosition = position
            MLog.debugTagged(StringDecoder.decode(1369), StringDecoder.decode(1508) + position)

            // 同步播放状态到 OSD 动效
            val taskFloatView = findViewById<TaskFloatView>(R.id.taskFloatView)
            taskFloatView?.progressActive = player.isPlaying
        }
    }

    /**
     * 判断是否应该弹出广告即将到来的提示弱弹窗
     * - 非VIP用户，且无广告免费时长
     * - 非本地内嵌短剧
     * - 广告暂停提示标志为 1
     * - 存档总数 >= 配置的阈值
     * - 距离上次广告后的集数再看1集就会触发广告
     *
     * 注意：此方法只在即将触发广告的前一集返回 true，用于显示提示弱弹窗
     */
    private fun shouldShowAdComingPrompt(index: Int = adConfIndex): Boolean {
        // VIP用户不弹窗
        val userInfo = MineSpUtils.getUserInfo()
        // The prompt comes one episode early: it appears only when the next page entered would
        // make the ad due.
        if (userInfo?.is_vip() == 1) return false

        // 无广告免费时长也不显示弹窗
        val adFreeSeconds = userInfo?.ad_free_seconds ?: 0
        if (adFreeSeconds > 0) return false

        // 本地内嵌短剧不插入广告
        if (vodDetailBean?.icon_type == 3) return false

        // 广告暂停提示标志不为1时不提示
        if (getAdPausePopupFlag(index) != 1) {
            return false
        }

        // 检查存档总数是否达到配置的阈值
        val thresholdText = SPUtils.getInstance().getString(StringDecoder.decode(1500), StringDecoder.decode(1501))
        // A threshold that cannot be parsed falls back to 300, the same value preloadNextAd uses.
        val storageThreshold = thresholdText.toIntOrNull() ?: 300
        val currentStorageCount = StatsUtil.getStoredCount()
        if (currentStorageCount < storageThreshold) return false

        // 检查广告间隔配置
        val nextInterval = getNextAdIntervalNum(index)

        // 只在即将触发广告的前一集显示提示
        // 例如：广告间隔为1，episodesWatchedSinceLastAd=0时显示提示（再看1集就有广告了）
        if (nextInterval > 0 && episodesWatchedSinceLastAd == nextInterval - 1) {
            return true
        }

        return false
    }

    /**
     * 判断当前是否应该立即显示广告
     * 逻辑：episodesWatchedSinceLastAd >= nextInterval
     */
    private fun shouldShowAdNow(index: Int = adConfIndex): Boolean {
        // 本地内嵌短剧不插入广告
        if (vodDetailBean?.icon_type == 3) {
            // Unlike shouldShowAdComingPrompt, VIP and ad-free time are not checked here;
            // showAdOverlay checks them before calling this.
            MLog.errorValue(StringDecoder.decode(1509))
            return false
        }

        // 检查存档总数是否达到配置的阈值
        val thresholdText = SPUtils.getInstance().getString(StringDecoder.decode(1500), StringDecoder.decode(1501))
        val storageThreshold = thresholdText.toIntOrNull() ?: 300
        val currentStorageCount = StatsUtil.getStoredCount()
        if (currentStorageCount < storageThreshold) {
            MLog.errorValue(StringDecoder.decode(1510))
            return false
        }

        // 检查广告间隔配置
        val nextInterval = getNextAdIntervalNum(index)
        // Example: interval 2, pages counted 1 and then 2, and on the second 2 ≥ 2 gives true. An
        // interval of 0 or less gives true every time.
        MLog.errorValue(StringDecoder.decode(1511) + nextInterval)

        // 当已观看集数 >= 广告间隔时，触发广告
        return  episodesWatchedSinceLastAd >= nextInterval

    }

    /**
     * 显示广告
     */
    private fun showAdOverlay() {
        // VIP用户不插入广告
        val userInfo = MineSpUtils.getUserInfo()
        // VIP and ad-free users are turned away before anything else. The episode count keeps
        // growing meanwhile, so an ad can be due right after that status ends.
        if (userInfo?.is_vip() == 1) {
            return
        }

        // 检查用户是否有无广告免费时长
        if (userInfo != null) {
            checkAdFreeCountdown(userInfo)
            if (userInfo.ad_free_seconds > 0) {
                MLog.errorValue(StringDecoder.decode(1498) + userInfo.ad_free_seconds + StringDecoder.decode(1512))
                return
            }
        }

        // 实时判断是否应该显示广告
        // adConfIndex = 当前广告索引（从0开始，对应第几次广告）
        val currentAdIndex = adConfIndex
        // When no ad is due yet, only makes sure one is loading, so it is ready once the interval
        // is reached.
        if (!shouldShowAdNow(currentAdIndex)) {
            // 尚未到广告展示时机，确保预加载已启动
            preloadNextAd()
            return
        }

        val activity = this
        val player = playerManager.getPlayerAt(currentPlayingPosition)

        // 根据当前广告索引获取广告类型配置
        val adType = getNextAdPositionType(currentAdIndex)

        // 检查广告提示flag
        val pausePopupFlag = getAdPausePopupFlag(currentAdIndex)

        MLog.errorValue(
            StringDecoder.decode(1513) + adType + StringDecoder.decode(1514) + pausePopupFlag +
                StringDecoder.decode(1515) + currentAdIndex
        )
        logAdPlayerState(StringDecoder.decode(1516) + adType + StringDecoder.decode(1517) + pausePopupFlag)

        // 定义广告显示回调
        val showAdCallback = Ref.ObjectRef<(() -> Unit)?>()
        // Each case prepares the showing as a lambda to run later and empties its slot. An expired
        // loader is dropped instead and adShown stays false. The lambda runs at once or after the
        // pause prompt.
        var adShown = false
        when (adType) {
            1 -> {
                // 激励视频广告
                if (isRewardAdLoaded && preloadedRewardLoader != null) {
                    if (preloadedRewardLoader?.isExpired == true) {
                        MLog.errorValue(StringDecoder.decode(1522))
                        preloadedRewardLoader = null
                        isRewardAdLoaded = false
                    } else {
                        val loader = preloadedRewardLoader
                        showAdCallback.element = {
                            logAdPlayerState(StringDecoder.decode(1524))
                            isAdShowing = true
                            player?.pause()
                            logAdPlayerState(StringDecoder.decode(1525))
                            loader?.showAd()
                        }
                        preloadedRewardLoader = null
                        isRewardAdLoaded = false
                        adShown = true
                    }
                }
            }
            10 -> {
                // 激励视频广告
                if (isRewardAdLoaded && preloadedRewardLoader != null) {
                    if (preloadedRewardLoader?.isExpired == true) {
                        MLog.errorValue(StringDecoder.decode(1521))
                        preloadedRewardLoader = null
                        isRewardAdLoaded = false
                    } else {
                        val loader = preloadedRewardLoader
                        // Type 10 calls showRewardAdOverlay, which does the same pause and show as
                        // the inline type 1 code.
                        showAdCallback.element = { showRewardAdOverlay(activity, player, loader) }
                        preloadedRewardLoader = null
                        isRewardAdLoaded = false
                        adShown = true
                    }
                }
            }
            12 -> {
                // WX 原生广告
                if (preloadedWxNativeView != null) {
                    if (preloadedWxNativeLoader?.isExpired() == true) {
                        MLog.errorValue(StringDecoder.decode(1520))
                        preloadedWxNativeLoader = null
                        preloadedWxNativeView = null
                    } else {
                        // 直接使用已加载的广告视图
                        val view = preloadedWxNativeView
                        // Type 12 goes through showAdOverlayCallback, which adds its own close
                        // button.
                        showAdCallback.element = { showAdOverlayCallback(activity, player, view) }
                        preloadedWxNativeView = null
                        preloadedWxNativeLoader = null
                        adShown = true
                    }
                }
            }
            5 -> {
                // 插屏广告
                if (isInterstitialAdLoaded && preloadedInterstitialLoader != null) {
                    if (preloadedInterstitialLoader?.isExpired == true) {
                        MLog.errorValue(StringDecoder.decode(1519))
                        preloadedInterstitialLoader = null
                        isInterstitialAdLoaded = false
                    } else {
                        val loader = preloadedInterstitialLoader
                        showAdCallback.element = {
                            logAdPlayerState(StringDecoder.decode(1526))
                            isAdShowing = true
                            player?.pause()
                            logAdPlayerState(StringDecoder.decode(1527))
                            loader?.showAd()
                        }
                        preloadedInterstitialLoader = null
                        isInterstitialAdLoaded = false
                        adShown = true
                    }
                }
            }
            6 -> {
                // 自定义原生广告
                if (preloadedNativeView != null) {
                    if (preloadedNativeLoader?.isExpired() == true) {
                        MLog.errorValue(StringDecoder.decode(1518))
                        preloadedNativeLoader = null
                        preloadedNativeView = null
                    } else {
                        // 直接使用已加载的广告视图
                        val view = preloadedNativeView
                        showAdCallback.element = {
                            logAdPlayerState(StringDecoder.decode(1528))
                            isAdShowing = true
                            player?.pause()
                            logAdPlayerState(StringDecoder.decode(1529))
                            // 确保父容器在android.R.id.content中
                            val contentView = activity.findViewById<ViewGroup>(android.R.id.content)
                            if (nativeAdContainer == null) {
                                nativeAdContainer = FrameLayout(activity).apply {
                                    layoutParams = FrameLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT
                                    )
                                    setBackgroundColor(Color.BLACK)
                                    isClickable = true
                                    isFocusable = true
                                }
                            }
                            if (nativeAdContainer?.parent == null && contentView != null) {
                                contentView.addView(nativeAdContainer)
                            }
                            nativeAdContainer?.removeAllViews()
                            nativeAdContainer?.visibility = View.VISIBLE

                            val params = FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            ).apply {
                                gravity = android.view.Gravity.CENTER
                                topMargin = 70
                            }
                            (view?.parent as ViewGroup?)?.removeView(view)
                            nativeAdContainer?.addView(view, params)
                        }
                        // Type 6 builds the black full-screen container inline like
                        // showAdOverlayCallback, but without a close button; the ad's own close
                        // callback reaches closeAdOverlay.
                        preloadedNativeView = null
                        preloadedNativeLoader = null
                        adShown = true
                    }
                }
            }
            else -> {
                adShown = false
            }
        }

        // 重置公共计数器
        val isAdPendingTmp = adShown
        // When the user dismissed the coming-ad notice and the pause prompt is on, the ad waits
        // behind showAdPausePrompt. Otherwise the count resets, the rotation moves on and the ad
        // shows at once.
        if (adShown) {
            if (pausePopupFlag == 1) {
                // The cancel flag is used once and cleared here, so only the ad after a dismissed
                // notice gets the prompt.
                if (isAdComingPromptCancelled) {
                    isAdComingPromptCancelled = false
                    viewHolder?.adComingPromptLayout?.visibility = View.GONE
                    player?.pause()
                    logAdPlayerState(StringDecoder.decode(1523))
                    showAdPausePrompt(currentAdIndex) { isWatchFull ->
                        onRewardAdFinished(activity, showAdCallback, isWatchFull)
                    }
                } else {
                    episodesWatchedSinceLastAd = 0
                    adConfIndex++
                    showAdCallback.element?.invoke()
                }
            } else {
                episodesWatchedSinceLastAd = 0
                adConfIndex++
                showAdCallback.element?.invoke()
            }
        }

        // 广告未展示时，预加载下一个广告（填充广告池）
        if (!isAdPendingTmp) {
            // No usable ad, because none was ready, it expired or the type is unknown: start
            // loading one. The count is not reset, so the ad stays due for the next page.
            preloadNextAd()
        }
    }
    /**
     * Shows a native view full screen: pauses the player, reuses or creates a black FrameLayout
     * over android.R.id.content, centres the ad with a top margin, and adds a close button that
     * calls closeAdOverlay. Being clickable and focusable, the container keeps touches from
     * reaching the player below.
     */
    private fun showAdOverlayCallback(activity: HomeVodCacheDetailActivity, exoPlayer: ExoPlayer?, adView: View?) {
        activity.logAdPlayerState(StringDecoder.decode(1530))
        activity.isAdShowing = true
        exoPlayer?.pause() // 暂停播放
        activity.logAdPlayerState(StringDecoder.decode(1531))

        // 宿主容器
        val contentRoot = activity.findViewById<ViewGroup>(android.R.id.content)

        // 1) 全屏黑底容器
        if (activity.nativeAdContainer == null) {
            activity.nativeAdContainer =
                FrameLayout(activity).apply { layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT) }
            activity.nativeAdContainer?.setBackgroundColor(Color.BLACK)
            activity.nativeAdContainer?.isClickable = true
            activity.nativeAdContainer?.isFocusable = true
        }
        if (activity.nativeAdContainer?.parent == null && contentRoot != null) {
            contentRoot.addView(activity.nativeAdContainer)
        }

        // 清空旧内容
        activity.nativeAdContainer?.removeAllViews()
        activity.nativeAdContainer?.visibility = View.VISIBLE

        // 2) 居中挂载广告视图（顶部留出间距）
        val adParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
            topMargin = 70
        }
        // A view can have only one parent, so it is first removed from any earlier container.
        adView?.parent?.let { (it as ViewGroup).removeView(adView) }
        activity.nativeAdContainer?.addView(adView, adParams)

        // 3) 右上角关闭按钮
        val closeBtn = TextView(activity).apply {
            text = StringDecoder.decode(1532)
            textSize = 28f
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            setBackgroundColor(Color.parseColor(StringDecoder.decode(1533)))
            isClickable = true
            setOnClickListener { activity.closeAdOverlay() }
        }
        val closeLp = FrameLayout.LayoutParams(activity.dp(44), activity.dp(44)).apply {
            gravity = Gravity.END or Gravity.TOP
            topMargin = activity.dp(56)
            rightMargin = activity.dp(16)
        }
        activity.nativeAdContainer?.addView(closeBtn, closeLp)
    }

    /**
     * Sets isAdShowing and pauses before asking the loader to show, so onResume and the
     * audio-focus resume see the flag and do not restart playback under the ad.
     */
    private fun showRewardAdOverlay(activity: HomeVodCacheDetailActivity, exoPlayer: ExoPlayer?, loader: RewardVideoLoader?) {
        activity.logAdPlayerState(StringDecoder.decode(1534))
        activity.isAdShowing = true
        exoPlayer?.pause() // 暂停播放
        activity.logAdPlayerState(StringDecoder.decode(1535))

        loader?.showAd()
    }

    /**
     * Result of the pause prompt. true runs the waiting ad with the usual count reset and rotation
     * step; false only clears isAdShowing and leaves the ad due.
     */
    private fun onRewardAdFinished(activity: HomeVodCacheDetailActivity, callbackRef: Ref.ObjectRef<(() -> Unit)?>, success: Boolean) {
        activity.logAdPlayerState(LogFormatter2.format(StringDecoder.decode(1536), success))
        val callback = callbackRef.element
        if (success && callback != null) {
            activity.episodesWatchedSinceLastAd = 0
            activity.adConfIndex++
            callback()
        } else if (!success) {
            activity.isAdShowing = false // 取消标志位，避免卡死
        }
    }

    // 显示“广告即将到来”“累计多集后看广告”的提示
    private fun showAdPausePrompt(position: Int, callback: (Boolean) -> Unit) {
        // 优先取当前 holder，找不到再回退到 this.viewHolder
        val holder = getCurrentVideoViewHolder() ?: this.viewHolder ?: run {
            // With no holder the prompt cannot be drawn, so the ad goes ahead as if the user chose
            // to watch it.
            MLog.errorValue(StringDecoder.decode(1537))
            callback(true)
            return
        }

        // 缓存引用
        this.viewHolder = holder

        // 更新提示
        holder.adComingPromptLayout.visibility = View.GONE
        holder.adPromptLayout.visibility = View.VISIBLE
        // position here is the rotation step from showAdOverlay, not a page, and the button names
        // that step's episode interval.
        holder.adPromptWatchButton.text =
            getString(R.string.ad_prompt_watch_interval, getNextAdIntervalNum(position))
        // Swiping stays off while the prompt is up; only the watch button turns it back on.
        setAdPromptSwipeEnabled(false)

        // 观看广告
        holder.adPromptWatchButton.setOnClickListener {
            holder.adPromptLayout.visibility = View.GONE
            setAdPromptSwipeEnabled(true)
            callback(true)
        }
        // 购买VIP
        holder.adPromptBuyButton.setOnClickListener {
            // Buying VIP keeps the prompt and the swipe lock. The PaySuccessEvent handler and
            // onResume remove them once VIP or ad-free time is present.
            holder.adPromptLayout.visibility = View.VISIBLE
            setAdPromptSwipeEnabled(false)
            playerManager.getPlayerAt(currentPlayingPosition)?.pause()
            val userBean = MineSpUtils.getUserInfo()
            VipActivity.launch(
                this,
                userBean?.nickname ?: "",
                userBean?.is_vip() ?: 0,
                userBean?.vip_validity ?: 0L,
                false
            )
        }
    }

    private fun onOpenPipSettingsClick(
        activity: HomeVodCacheDetailActivity,
        v: View
    ) {
        // Closes the permission dialog, then opens a system page for this package built from an
        // action string and the package uri. If nothing can handle it, the exception is printed
        // and nothing else happens.
        if (activity.isOpenPipDialog != null) {
            activity.isOpenPipDialog?.dismiss()
        }

        try {
            val intent = Intent(
                StringDecoder.decode(1539),
                Uri.parse(StringDecoder.decode(1538) + activity.packageName)
            )
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onOpenPipCancelClick(
        activity: HomeVodCacheDetailActivity,
        v: View
    ) {
        // Only closes the permission dialog; picture-in-picture stays as it was.
        if (activity.isOpenPipDialog != null) {
            activity.isOpenPipDialog?.dismiss()
        }
    }

    // 显示长剧场，已解锁提示弹窗
    private fun showLongDramaUnlockedDialog() {
        // 检查页面状态：如果已经关闭、正在关闭或已销毁，不显示弹窗
        val currentState = lifecycle.currentState
        if (hasShownLongDramaUnlockDialog) {
            return
        }
        if (isFinishing || isDestroyed) return
        // 额外检查：确保 Activity 处于 RESUMED 状态（可见状态），避免在后台时显示弹窗
        if (!currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) {
            return
        }
        hasShownLongDramaUnlockDialog = true
        // Confirming switches HomeActivity to its long drama tab and closes this screen.
        longDramaUnlockedDialog = LongDramaUnlockedDialog(this) {
            // 点击【立即查看】按钮，跳转到长剧场
            HomeActivity.start(this, HomeActivity.HomeTab.LONG_DRAMA)
            finish()
        }
        longDramaUnlockedDialog?.setOnDismissListener {
            longDramaUnlockedDialog = null
        }
        longDramaUnlockedDialog?.show()
    }

    // 启动心跳定时
    private fun startHeartbeatTimer() {
        // Removing first leaves at most one pending tick, so calling it again restarts the 30 s
        // wait instead of adding a tick.
        heartbeatHandler.removeCallbacks(heartbeatRunnable)
        heartbeatHandler.postDelayed(heartbeatRunnable, (30 * 1000).toLong())
    }

    /**
     * 开始播放当前位置的视频。
     */
    private fun startPlay(collection: VodCollectionBean) {

        if (isFinishing || isDestroyed || isPageExiting) return

        // The bean passed in replaces the list entry at the current index, so
        // currentPlayingPosition must already point to this episode.
        vodCollectionList[currentPlayingPosition] = collection

        // 获取播放 url
        val videoUrl = urlMap[currentPlayingPosition]

        MLog.infoTagged(StringDecoder.decode(1369), StringDecoder.decode(1540) + videoUrl)

        // 记录开始时间
        loadStartTime = System.currentTimeMillis()
        firstFrameTime = 0L

        // The type10 clock starts over for each episode.
        type10LookContentTime = 0
        type10LookCurrentTime = 0

        // The listener is removed before preloading, so events from the previous player cannot
        // change the new episode's state.
        clearCurrentPlayerListener()
        // preloadAround prepares the players around the page with force set; updatePlayerBinding
        // then attaches the current one to the holder.
        playerManager.preloadAround(currentPlayingPosition, urlMap, true)
        updatePlayerBinding(currentPlayingPosition)

        // 广告显示时，确保再次暂停
        if (isAdShowing) {
            playerManager.getPlayerAt(currentPlayingPosition)?.pause()
        }
    }

    /**
     * Finds the page's ViewHolder after layout and then either shows the lock or starts playback.
     * A locked page pauses everything and shows the lock or tries to unlock. An unlocked page
     * starts playback, fills the cache for the following episodes and fetches item info once. A
     * missing holder is tried again up to 3 times, 200 ms apart.
     */
    private fun startPlayEnter(position: Int) {
        // 若Activity已销毁或正在退出，不执行播放逻辑
        if (isFinishing || isDestroyed || isPageExiting) return
        MLog.infoTagged(StringDecoder.decode(1369), StringDecoder.decode(1541) + position)

        // 取当前选中的 RecyclerView（ViewPager2 的第一个子元素）
        val recyclerView = rvHomeList?.getChildAt(0) as? RecyclerView
        if (recyclerView == null) {
            Log.i(StringDecoder.decode(1369), StringDecoder.decode(1542))
            return
        }

        // 使用 post 等待 Layout 完成，再查询 ViewHolder（提高拿到 ViewHolder 的成功率）
        recyclerView.post {
            // 再次检查Activity状态
            if (isFinishing || isDestroyed || isPageExiting) return@post

            // 找到指定位置的 ViewHolder（可能为 null）
            val holder =
                recyclerView.findViewHolderForAdapterPosition(position) as? SinglePlayerCacheDetailAdapter.VideoViewHolder
            // 将 viewHolder 赋值给类成员，供之后的播放器绑定使用
            viewHolder = holder

            if (holder != null) {
                // 清理该位置的重试计数，表示已经绑定到可用的 holder
                retryCountMap.remove(position)
                mediaCodecRetryMap.remove(position)

                // The first bind shows the bottom controls. Later binds hide them in
                // picture-in-picture, where selectedIndex is 1, or reset them otherwise, and
                // refresh the collect state.
                if (!isFirstEnterPlay) {
                    isFirstEnterPlay = true
                    if (mainLook && mainLookPosition > 0) {
                        vodDetailAdapter?.showBottomControls(viewHolder)
                        mainLookPosition = 0
                    } else {
                        vodDetailAdapter?.showBottomControls(viewHolder)
                        if (lookHistoryEntry != null) {
                            // -3 arms the one-time history seek in updatePlayerBinding.
                            lookHistoryPosition = -3
                        }
                    }
                } else {
                    if (mViewModel.selectedIndex.get() == 1) {
                        vodDetailAdapter?.hideControls(viewHolder)
                    } else {
                        vodDetailAdapter?.resetControls(viewHolder)
                    }
                    vodDetailAdapter?.updateCollectState(
                        mViewModel.collected,
                        vodDetailBean,
                        viewHolder
                    )
                }

                // 记录当前播放位置
                currentPlayingPosition = position
                // collection_id follows the playing episode and is used by every exposure and
                // watch report.
                collection_id = vodCollectionList[position].id
                if (vodCollectionList[position].is_locked() == 1) {
                    // 停止播放
                    playerManager.pauseAll()
                    // 释放 PlayerView 的 player 引用
                    viewHolder?.playerView?.player = null

                    // Whether a locked page only shows the lock overlay or tries an unlock at once
                    // depends on the mode and a stored boolean. The boolean defaults to true,
                    // which tries the unlock.
                    if (AppUtils.isModeNotTwo()) {
                        if (!SPUtils.getInstance().getBoolean(
                                StringDecoder.decode(1543),
                                true
                            )
                        )
                            vodDetailAdapter?.bindLockState(viewHolder)
                        else isCanGoldAndUnLock(1, vodCollectionList[position], false)
                    } else vodDetailAdapter?.bindLockState(viewHolder)
                    // Returns before startPlay, so a locked episode never gets a player bound.
                    return@post
                }
                
                MLog.infoTagged(StringDecoder.decode(1369), StringDecoder.decode(1544))
                startPlay(vodCollectionList[currentPlayingPosition])
                cacheVideo()

                // Item info is loaded only once per episode; onCollectionLikeChanged sets
                // is_item_load when it arrives.
                if (!vodCollectionList[currentPlayingPosition].is_item_load()) {
                    mViewModel.loadVodCollectionInfo(
                        this,
                        this,
                        vod_id,
                        collection_id,
                        currentPlayingPosition
                    )
                }
            } else {
                // 没找到 holder，则按最多 3 次重试
                MLog.infoTagged(
                    StringDecoder.decode(1369),
                    StringDecoder.decode(1546) + position + StringDecoder.decode(1547)
                )
                // Example: the count goes 0, 1, 2 over three tries; the fourth failure logs and
                // clears the counts, and the page stays without playback until startPlayEnter is
                // called again.
                if (retryCountMap.getOrDefault(position, 0) < 3) {
                    recyclerView.postDelayed({
                        // 递归重试前再次检查页面状态
                        if (!isFinishing && !isDestroyed && !isPageExiting) {
                            retryCountMap[position] = retryCountMap.getOrDefault(position, 0) + 1
                            startPlayEnter(position)
                        }
                    }, 200)
                } else {
                    MLog.log(
                        android.util.Log.WARN,
                        StringDecoder.decode(1369),
                        StringDecoder.decode(1548) + position + StringDecoder.decode(1549)
                    )
                    retryCountMap.remove(position)
                    mediaCodecRetryMap.remove(position)
                }
            }
        }
    }

    private fun startProgressUpdate() {
        // Removing before posting keeps one update loop, and the first update runs at once.
        MLog.debugTagged(StringDecoder.decode(1369), StringDecoder.decode(1550))
        progressHandler.removeCallbacks(progressUpdateRunnable)
        progressHandler.post(progressUpdateRunnable)
    }

    private fun stopHeartbeatTimerAndSave() {
        // 1. 停止心跳计时器（避免后续心跳）
        heartbeatHandler.removeCallbacks(heartbeatRunnable)

        // 2. 提交累计时长
        if (!isFinishing && !isDestroyed) {
            // 先计算最终有效时长（无论是否开始计时）
            var validTime = localLookContentTime
            if (localLookCurrentTime > 0) {
                val currentTime = System.currentTimeMillis()
                validTime += (currentTime - localLookCurrentTime)
            }

            // Nothing is flushed while the activity is finishing or destroyed, and the clocks are
            // then left as they are. Example: 12 700 ms flushes 12 s; the 700 ms left over is
            // dropped, since both clocks are set to 0.
            val submitDuration = (validTime / 1000).toInt() // 转成秒
            if (submitDuration > 0) {
                StatsUtil.addCountAndNotify(submitDuration, this@HomeVodCacheDetailActivity)
            }
            localLookContentTime = 0
            localLookCurrentTime = 0
        }
    }

    /**
     * Releases every player only if this is the instance recorded in onCreate; if another instance
     * has run onCreate since, its players are kept. It also unbinds the current page's view,
     * removes playerListener from every player reference held, and stops the progress loop. With
     * true, all heartbeat messages, including the ad-free refresh, are dropped as well.
     */
    private fun stopPlaybackForExit(stopHeartbeatMessages: Boolean) {
        // 访问 playerManager，未初始化时抛出异常
        playerManager
        rvHomeList?.let {
            if (activeInstanceHashCode == hashCode()) {
                playerManager.releaseAll()
            }
            val recyclerView = it.getChildAt(0) as? RecyclerView
            recyclerView?.findViewHolderForAdapterPosition(it.currentItem)?.let { viewHolder ->
                (viewHolder as? SinglePlayerCacheDetailAdapter.VideoViewHolder)?.playerView?.player?.removeListener(playerListener)
                (viewHolder as? SinglePlayerCacheDetailAdapter.VideoViewHolder)?.playerView?.player = null
            }
        }
        playerer?.removeListener(playerListener)
        currentListeningPlayer?.removeListener(playerListener)
        stopProgressUpdate()
        if (stopHeartbeatMessages) {
            heartbeatHandler.removeCallbacksAndMessages(null)
        }
    }

    private fun stopProgressUpdate() {
        MLog.debugTagged(StringDecoder.decode(1369), StringDecoder.decode(1551))
        progressHandler.removeCallbacks(progressUpdateRunnable)
    }

    /**
     * After 500 ms, resumes only if the screen is resumed and not in picture-in-picture, no ad,
     * prompt, lock or error layout is up, and the page is still the playing, unlocked one.
     * Example: two focus losses 300 ms apart schedule one resume; a third 1 200 ms after the first
     * schedules another.
     */
    private fun tryResumeAfterAudioFocusLoss() {
        val now = System.currentTimeMillis()
        if (now - lastAudioFocusAutoResumeAt < AUDIO_FOCUS_AUTO_RESUME_GUARD_MS) {
            return
        }
        lastAudioFocusAutoResumeAt = now

        rvHomeList?.postDelayed(Runnable {
            if (isFinishing || isDestroyed || isPageExiting) return@Runnable
            val selectedIndex = mViewModel.selectedIndex.get()
            if (selectedIndex != null && selectedIndex == 1) return@Runnable
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return@Runnable
            if (isAdShowing) return@Runnable

            val position = currentPlayingPosition
            if (position < 0 || position >= vodCollectionList.size) return@Runnable
            if (rvHomeList?.currentItem != position) return@Runnable
            if (vodCollectionList[position].is_locked() == 1) return@Runnable

            val holder = getCurrentVideoViewHolder() ?: viewHolder
            if (holder?.adPromptLayout?.visibility == View.VISIBLE) return@Runnable
            if (holder?.lockLayout?.visibility == View.VISIBLE) return@Runnable
            if (holder?.errorLayout?.visibility == View.VISIBLE) return@Runnable

            val player = playerManager.getPlayerAt(position) ?: return@Runnable
            logAdPlayerState(StringDecoder.decode(1552), position)
            // READY with playWhenReady false means only paused, not buffering or ended, so play()
            // continues from the same point.
            if (!isAdShowing && !player.isPlaying && !player.playWhenReady && player.playbackState == Player.STATE_READY) {
                player.play()
                logAdPlayerState(StringDecoder.decode(1553), position)
            }
        }, AUDIO_FOCUS_AUTO_RESUME_DELAY_MS)
    }

    /**
     * Returns true, taking over the back press, if a request is already pending or a new one
     * starts. A new one needs network, a detail, a valid current episode whose order is above 2
     * and within the total, and the limit check. Players are released first, so the episode stops
     * while the list loads.
     */
    private fun tryShowFinishRecommendOnExit(): Boolean {
        // A second back press while waiting is swallowed; the screen closes when an empty list
        // comes back.
        if (isExitFinishRecommendRequested) return true
        if (isFinishRecommendDialogShowing) return false
        if (!NetworkUtils.isConnected()) return false
        val detail = vodDetailBean ?: return false
        if (vodCollectionList.isEmpty()) return false
        val model = vodCollectionList.getOrNull(currentPlayingPosition) ?: return false
        val currentOrder = model.collection_order
        // vod_total is used when it is positive, otherwise the list size. Example: order 3 of 40
        // passes; order 2, or 41 of 40, does not.
        val totalEpisodes = if (detail.vod_total > 0) detail.vod_total else vodCollectionList.size
        if (currentOrder <= 2 || currentOrder > totalEpisodes) return false
        if (!canShowExitFinishRecommendNow()) return false

        isExitFinishRecommendRequested = true
        exitFinishRecommendGatePassed = true
        playerManager.releaseAll()
        mViewModel.loadRecommendList(this@HomeVodCacheDetailActivity, this@HomeVodCacheDetailActivity, 1, vod_id)
        return true
    }

    /**
     * 显示即将播放广告的提示，替换左上角加入VIP入口
     * 点击叉号后隐藏提示，按配置恢复显示加入VIP
     */
    private fun updateAdComingPrompt() {
        // Uses the same rotation step as showAdOverlay, so the notice and the ad agree on the
        // interval.
        val vh = viewHolder ?: return
        val adIndex = adConfIndex
        if (shouldShowAdComingPrompt(adIndex) && !isAdComingPromptCancelled) {
            vh.adComingTitleView.text = getString(R.string.ad_coming_prompt_title, getNextAdIntervalNum(adIndex))
            vh.joinVipView.visibility = View.GONE
            vh.adComingPromptLayout.visibility = View.VISIBLE
            vh.adComingCancelView.setOnClickListener {
                isAdComingPromptCancelled = true
                vh.adComingPromptLayout.visibility = View.GONE
                // The VIP entry comes back only when a stored int is non-zero, the same int that
                // chooses the no-coin toast in showGoldBuyIfNeeded.
                vh.joinVipView.visibility = if(SPUtils.getInstance().getInt(StringDecoder.decode(1472)) != 0) View.VISIBLE else View.GONE
            }
        } else {
            vh.adComingPromptLayout.visibility = View.GONE
            vh.joinVipView.visibility = if(SPUtils.getInstance().getInt(StringDecoder.decode(1472)) == 0) View.GONE else View.VISIBLE
        }
    }

    /**
     * 根据播放状态更新加载动画可见性
     * 仅在 BUFFERING 时显示，其余状态隐藏
     */
    private fun updateBufferingState(
        vh: SinglePlayerCacheDetailAdapter.VideoViewHolder,
        player: Player
    ) {
        val state = player.playbackState
        vh.playLoadingView.visibility = if (state == Player.STATE_BUFFERING) View.VISIBLE else View.GONE
    }

    /**
     * 将指定播放器绑定到视图并更新 UI/状态
     * 设置封面可见性、播放器监听，正在播放时启动进度更新与心跳
     */
    private fun updatePlayerBinding(index: Int) {
        // Binding stops during exit, so a posted retry or a delayed rebind cannot reattach a
        // player to a closing screen.
        if (isFinishing || isDestroyed || isPageExiting) {
            return
        }
        val view = viewHolder
        MLog.infoTagged(StringDecoder.decode(1369), StringDecoder.decode(1554) + index + StringDecoder.decode(1555) + view)
        // Without a holder nothing is bound; startPlayEnter and onResume set viewHolder before
        // calling this.
        if (viewHolder == null) return
        playerer = playerManager.getPlayerAt(index)
        // If preloading made no player for this page, one is created from its url; with no url the
        // page stays unbound.
        if (playerer == null) {
            urlMap[index]?.let {
                playerer = playerManager.obtainPlayer(index, it, true)
            }
        }

        // 历史记录
        val history = lookHistoryEntry
        // The history seek runs once: only for the history episode and only while
        // lookHistoryPosition is -2 or -3, after which it is -1.
        if(history != null && index == getHistoryCollectionIndex() && lookHistoryPosition in arrayOf(-2, -3)) {
            lookHistoryPosition = -1
            if(null != playerer) {
                MLog.log(3, StringDecoder.decode(1369), StringDecoder.decode(1556) + history.look_position)
                playerer!!.seekTo(history.look_position)
            }
        }

        // Setting null first makes PlayerView drop its current player, so binding the same player
        // again really reattaches it instead of being skipped.
        viewHolder?.playerView?.player = null
        viewHolder?.playerView?.player = playerer
        exoPlayer = playerer
        viewHolder?.speedTopView?.text = playerManager.getSpeedText()
        playerer?.apply {
            setPlayerListener(this, index)
            // A player that is already playing when bound will not report that change, so the
            // first frame is recorded here instead.
            if (this.isPlaying && firstFrameTime == 0L && loadStartTime > 0L) {
                setFirstLoading()
            }
            // When playerManager.isEnabledFlag() is true, the thumbnail is hidden after a selector
            // jump or when the player is READY and playing, and shown in every other state; for
            // example READY but paused keeps the cover.
            if (playerManager.isEnabledFlag()) {
                val shouldShowThumbnail = if (isSelectorSkip) {
                    isSelectorSkip = false
                    false
                } else {
                    when (playerer?.playbackState) {
                        Player.STATE_BUFFERING, Player.STATE_IDLE -> true
                        Player.STATE_READY -> if (this.isPlaying) false else true
                        else -> true
                    }
                }
                viewHolder?.thumbnailView?.visibility = if (shouldShowThumbnail) View.VISIBLE else View.GONE
            }

            // 隐藏播放控制按钮
            viewHolder?.playPauseView?.visibility = View.GONE

            // view is the holder taken at entry and was checked for null above.
            updateBufferingState(view!!, playerer!!)

            //暂停的话就不计算播放时段
            if(playerer!!.isPlaying){
                val cTime = System.currentTimeMillis()
                // Intervals are opened only if none is running, so binding again during playback
                // does not restart them and lose time.
                if(lookCurrentTime <= 0){
                    lookCurrentTime = cTime
                }
                if (localLookCurrentTime <= 0) {
                    localLookCurrentTime = cTime
                }
                if (type10LookCurrentTime <= 0) {
                    type10LookCurrentTime = cTime
                }

                startProgressUpdate()

                //心跳
                startHeartbeatTimer()
            }
        }
    }

    /**
     * 更新进度条和时间
     */
    private fun updateProgress() {
        if (viewHolder == null) return
        val currentIndex = rvHomeList?.currentItem
        val player = playerManager.getPlayerAt(currentIndex) ?: return
        val current = player.currentPosition
        val duration = player.duration
        // Duration is 0 or negative before the player is prepared; the bar is left untouched until
        // then.
        if (duration > 0) {
            viewHolder?.apply {
                seekBar.max = duration.toInt()
                seekBar.progress = current.toInt()
                currentTimeView.text = formatTime(current)
                totalTimeView.text = formatTime(duration)
                if (currentIndex != null && currentIndex in 0 until vodCollectionList.size) {
                    val curProgress = (current * PROGRESS_PER_100 / duration).toLong()
                    // The 80% exposure, type 3, is keyed by collection_id, so watching the episode
                    // again does not repeat it.
                    if (curProgress >= PROGRESS_TRIGGER_PERCENT && !finishReported.contains(collection_id)) {
                        StatsUtil.reportHomeVodExposure(this@HomeVodCacheDetailActivity,3,vod_id,collection_id,0,"")
                        finishReported.add(collection_id)
                    }
                }
            }
        }
    }

    /**
     * Copy of playerer kept for HomeFirstLoadEvent, which resumes only if it is still the
     * manager's player for the current page.
     */
    private var exoPlayer: ExoPlayer? = null
    /**
     * Updates icon and count before the request: a collected vod turns uncollected with count − 1,
     * otherwise collected with + 1. The view model gets the views so it can update them again when
     * the request ends.
     */
    fun AddCollection(imgCollection:ImageView?, txtCollectionCount:TextView?){
        vodDetailBean?.let {
            if (it.is_collect() == 1) {
                imgCollection?.setImageResource(R.drawable.ic_home_collect)
                txtCollectionCount?.text = FunUtil.formatCount(it.collect_count - 1)
                mViewModel.removeCollection(this, this, it, imgCollection, txtCollectionCount)
            } else {
                imgCollection?.setImageResource(R.drawable.ic_home_collect_selector)
                txtCollectionCount?.text = FunUtil.formatCount(it.collect_count + 1)
                mViewModel.addCollection(this, this, it, imgCollection, txtCollectionCount)
            }
        }
    }

    /**
     * Same update-first pattern for likes, with an animated icon and a RefreshLikeEvent carrying 2
     * and the episode id on unlike, 1 on like. bean must be non-null; onLikeClick passes
     * vodCollectionList[position].
     */
    fun addLike(bean: VodCollectionBean?, imgLike:ImageView?, txtLikeCount:TextView?){
        vodDetailBean?.let {
            if (bean?.is_like() == 1) {
                // 先更新UI
                txtLikeCount?.text = FunUtil.formatCount(bean.like_count - 1)
                LikeAnimationUtils.animatePress(imgLike!!, false) {
                    imgLike.setImageResource(R.drawable.ic_btn_love)
                }
                // 通知刷新点赞数据
                EventBus.getDefault().post(
                    RefreshLikeEvent(
                        2,
                        bean.id
                    )
                )
                // 然后通知ViewModel
                mViewModel.unlikeVod(this, this, bean, imgLike, txtLikeCount)
            } else {
                // 先更新UI
                txtLikeCount?.text = FunUtil.formatCount(bean!!.like_count + 1)
                LikeAnimationUtils.animatePress(imgLike!!, true) {
                    imgLike.setImageResource(R.drawable.ic_btn_love_selector)
                }
                // 通知刷新点赞数据
                EventBus.getDefault().post(
                    RefreshLikeEvent(
                        1,
                        bean!!.id
                    )
                )
                // 然后通知ViewModel
                mViewModel.addLike(this, this, vod_id, bean, imgLike, txtLikeCount)
            }
        }
    }

    /**
     * 根据当前播放位置缓存后1-3集视频（深度缓存），已缓存的跳过
     */
    fun cacheVideo(){
        if (!NetworkUtils.isConnected()) return
        if (vodCollectionList.isEmpty()) return
        val urlsToCache = mutableListOf<String>()
        // Checks up to three following episodes that exist in the list. Example: playing index 7
        // of 9 checks only index 8, since 9 and 10 are past the end. Urls already cached are
        // skipped, so only new work is queued as DEEP.
        if (currentPlayingPosition + 1 < vodCollectionList.size) {
            val episodeUrl = urlMap[currentPlayingPosition + 1].toString()
            if (!cacheManager.isCached(episodeUrl)) {
                urlsToCache.add(episodeUrl)
            }
        }
        if (currentPlayingPosition + 2 < vodCollectionList.size) {
            val episodeUrl = urlMap[currentPlayingPosition + 2].toString()
            if (!cacheManager.isCached(episodeUrl)) {
                urlsToCache.add(episodeUrl)
            }
        }
        if (currentPlayingPosition + 3 < vodCollectionList.size) {
            val episodeUrl = urlMap[currentPlayingPosition + 3].toString()
            if (!cacheManager.isCached(episodeUrl)) {
                urlsToCache.add(episodeUrl)
            }
        }
        if (urlsToCache.isNotEmpty()) {
            cacheManager.cacheUrls(urlsToCache, VideoCacheManager.CacheType.DEEP)
        } else {
            MLog.debugTagged(SigL360.d(1369), SigL360.d(1557))
        }
    }
    
    /**
     * loadState drives the loading and error views, vodDetail the first setup, collectionEvent the
     * like state, vodChange the lock refresh, goldUnlockResult and unlockSignal the unlock path,
     * and recommendList the end-of-series dialog.
     */
    override fun createObserver() {
        super.createObserver()

        mViewModel.loadState.observe(this) { onNetworkStatusChanged(this, it) }

        mViewModel.vodDetail.observe(this) { onVodDetailLoaded(this, it) }

        mViewModel.collectionEvent.observe(this) { onCollectionLikeChanged(this, it) }

        mViewModel.vodChange.observe(this) { onCollectionLockStateLoaded(this, it) }

        // 监听金币或广告解锁余集结果
        mViewModel.goldUnlockResult.observe(this) {
            // A null result is the not-enough-coins answer (23004): the purchase is offered.
            if (it == null) showGoldBuyIfNeeded() else onUnlockResult(this, it)
        }

        // Any other failed coin unlock reloads the detail with its current lock states.
        mViewModel.unlockSignal.observe(this) { onUnlockResult(this, null) }

        // 监听视频列表
        mViewModel.recommendList.observe(this) { onFinishRecommendLoaded(it) }
    }

    override fun createStatusBarConfig(): ImmersionBar {
        return ImmersionBar.with(this)
            .statusBarDarkFont(false,0.2f)
            .navigationBarColor(com.hjq.base.R.color.white)
    }

    /**
     * Unlocks every episode from the first locked one to the end and sets the boundary to the last
     * index. Example: 20 episodes with the first locked at 12 unlock items 12 to 19, notify 8
     * items, and set the boundary to 19. With -1 the range starts at 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: PayDownloadSuccessEvent) {
        Log.i(SigL360.d(1369), SigL360.d(1559))

        if(vodCollectionList.isEmpty()){
            return
        }
        if(scrollNoLockPosition < (vodCollectionList.size - 1)){
            val startIdx = scrollNoLockPosition.coerceAtLeast(0)
            for (idx in startIdx until vodCollectionList.size){
                vodCollectionList[idx].is_locked = 0
            }
            vodDetailAdapter?.notifyItemRangeChanged(startIdx,vodCollectionList.size - startIdx,
                SigL360.d(1560)
            )
            // 更新
            scrollNoLockPosition = vodCollectionList.size-1
        }
    }

    /**
     * For a current episode still locked, with the stored flag on, status 1 unlocks through
     * isCanGoldAndUnLock with false, any other status with true, which requstGoldUnLock treats as
     * a local unlock. Statuses 1 and 3 also check the ad prompt, which goes away only if the user
     * is now VIP or has ad-free time. Any open buy dialog is closed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: PaySuccessEvent) {
        // 使用最新的播放位置
        MLog.debugTagged(SigL360.d(1369), SigL360.d(1561))
        if(currentPlayingPosition in 0..<vodCollectionList.size){
            // 当前集仍锁定时按支付结果类型解锁
            if(vodCollectionList[currentPlayingPosition].is_locked() == 1 && SPUtils.getInstance().getBoolean(
                    SigL360.d(1543),true
                )){
                when(event.status){
                    1 -> {
                        isCanGoldAndUnLock(1,vodCollectionList[currentPlayingPosition],false)
                    }
                    2 -> {
                        isCanGoldAndUnLock(1,vodCollectionList[currentPlayingPosition],true)
                    }
                    else -> {
                        isCanGoldAndUnLock(1,vodCollectionList[currentPlayingPosition],true)
                    }
                }
            }
            if(event.status == 1 || event.status == 3){
                val viewHolder = rvHomeList?.getChildAt(0) as? RecyclerView
                var holder = viewHolder?.findViewHolderForAdapterPosition(currentPlayingPosition)
                holder = holder as? SinglePlayerCacheDetailAdapter.VideoViewHolder
                if(holder?.adPromptLayout?.visibility == View.VISIBLE){
                    val userInfo = MineSpUtils.getUserInfo()
                    val isVip = userInfo?.is_vip() == 1
                    val hasAdFree = (userInfo?.ad_free_seconds ?: 0) > 0

                    if (!isVip && !hasAdFree) {
                        // 非会员且无免广告时间，保持原样
                        setAdPromptSwipeEnabled(false)
                        playerManager.getPlayerAt(currentPlayingPosition)?.pause()
                    }else{
                        // 隐藏广告UI
                        holder.adPromptLayout.visibility = View.GONE
                        setAdPromptSwipeEnabled(true)
                        closeAdOverlay()
                    }
                }
            }
        }
        // 关闭余集黄金和查看广告展示框
        goldBuyDialog?.let {
            if(it.isShowing){
                it.dismiss()
                goldBuyDialog = null
            }
        }
    }

    /**
     * 接受收藏或取消收藏的通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: RefreshCollectionEvent) {
        // Ignored while this screen is on top. Otherwise a change is applied when event.position
        // equals vod_id: total 1 collects and adds one to the count, anything else uncollects and
        // takes one away.
        if(ActivityManager.getInstance().topActivity == this){
            return
        }
        MLog.debugTagged(SigL360.d(1369), SigL360.d(1562))
        if(event.position == vod_id){
            mViewModel.collected.set(true)
            if(event.total  == 1){
                vodDetailBean?.set_collect(1)
                vodDetailBean?.let { it.collect_count++ }
                viewHolder?.let {
                    vodDetailAdapter?.bindCollectState(1,it,vodDetailBean)
                }
            }else{
                vodDetailBean?.set_collect(0)
                vodDetailBean?.let { it.collect_count-- }
                viewHolder?.let {
                    vodDetailAdapter?.bindCollectState(2,it,vodDetailBean)
                }
            }
        }
    }
    /**
     * Resumes only when the player held here is still the manager's player for the current page,
     * so a replaced or released player is not restarted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: HomeFirstLoadEvent) {

        if(currentPlayingPosition >= 0){

            val  player = playerManager.getPlayerAt(currentPlayingPosition)
            val curPlayer = exoPlayer
            val isPlaying = exoPlayer?.isPlaying
            val infoMes = "${SigL360.d(1563)}${player}${SigL360.d(1555)}${curPlayer}${SigL360.d(1564)}${isPlaying}"
            MLog.debugTagged(SigL360.d(1369), infoMes)
            if(exoPlayer != null && player != null && player == exoPlayer){
                exoPlayer?.play()
            }
        }
    }
    /**
     * Stores the detail's collection_ad_num through AppUtils.setStoredCount and draws the ad-lock
     * state of the current page again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: HomeVodDetailAdDownEndEvent) {
        vodDetailBean?.let {
            AppUtils.setStoredCount(vodDetailBean!!.collection_ad_num)
        }
        vodDetailAdapter?.let {
            if (it != null) {
                it.bindAdLookState(viewHolder)
            }
        }
    }
    /**
     * Opens this screen again for another vod, using event.position as the vod id; start also
     * finishes the existing instances.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: VodInfoRecommendSkipEvent) {
        start(this, event.position)
        this.finish()
    }

    /**
     * Only records the choice, and only if it differs from the playing page. onResume applies it
     * when autoPlay was set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: VodInfoSelectPlayEvent) {
        if(currentPlayingPosition!= event.position) {
            isSelectorSkip = true
            isDetailSkip = event.autoPlay
            isDetailSkipPosition = event.position
        }

    }

    /**
     * The speed goes into the player manager and is shown on the page and in the more dialog; the
     * long-press restore in onPlayerTouch returns to it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: VodSelectSpeedEvent) {
        playerManager.updateSpeed(event.speed)
        val text = playerManager.getSpeedText()
        viewHolder?.let {
            if (it.speedTopView != null) {
                it.speedTopView?.setText(text)
            }
        }
        moreDialog?.setSpeedText(text)
        StatsUtil.reportHomeVodExposure(
            this,
            4,
            vod_id,
            collection_id,
            0,
            event.speed.toString()
        )
    }

    /**
     * Jumps without animation; isSelectorSkip makes the new page drop its thumbnail at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: VodSelectorPlayEvent) {
        isSelectorSkip = true
        rvHomeList?.setCurrentItem(event.position, false)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_home_vod_detail
    }

    override fun getViewModelClass(): Class<HomeVodCacheDetailViewModel> {
        return HomeVodCacheDetailViewModel::class.java
    }

    override fun initData() {

    }

    /**
     * With sign true, loads the detail with the recommend bean (the intent's vod id in the first
     * branch), otherwise vod_id alone. When getHeaderStyle() is 0 or less, the load waits for
     * startP2pCheck to report success; on failure nothing loads and the loading state stays as it
     * is.
     */
    fun getPort(sign: Boolean) {
        if (AppApplication.getHeaderStyle() <= 0) {
            FunUtil.startP2pCheck(this) {
                if (it) {
                    if (sign) {
                        mViewModel.loadVodDetail(
                            this@HomeVodCacheDetailActivity, this@HomeVodCacheDetailActivity,
                            intent.getIntExtra("vod_id", 0), recommendBean
                        )
                    } else {
                        mViewModel.loadVodDetail(
                            this@HomeVodCacheDetailActivity,
                            this@HomeVodCacheDetailActivity,
                            vod_id, null
                        )
                    }
                }
            }
        } else {
            if (sign) {
                mViewModel.loadVodDetail(
                    this@HomeVodCacheDetailActivity, this@HomeVodCacheDetailActivity,
                    vod_id, recommendBean
                )
            } else {
                mViewModel.loadVodDetail(
                    this@HomeVodCacheDetailActivity,
                    this@HomeVodCacheDetailActivity,
                    vod_id, null
                )
            }
        }
    }

    /**
     * Reads the saved history for this vod, then either builds the pages from a bean passed in the
     * intent or loads the detail, initialising the app first when a stored string is empty. Five
     * seconds later a notice dialog or home exposure events may follow.
     */
    override fun initLayoutData() {
        super.initLayoutData()
        lookHistoryEntry = LookHistoryDao.getInstance().queryItemHistory(vod_id)
        if (vodDetailBean != null) {
            if (AppApplication.getHeaderStyle() <= 0) {
                FunUtil.startP2pCheck(this) { }
            }
            initNoNetDetail(vodDetailBean!!)
        } else {
            if (StringUtils.isEmpty(SPUtils.getInstance().getString(StringDecoder.d(1571)))) {
                FunUtil.initApp(this@HomeVodCacheDetailActivity, object : FunUtil.InitCallBack {
                    override fun onInitFinished(isSuccess: Boolean) {
                        if (isSuccess) {
                            getPort(true)
                        } else {
                            mViewModel.loadState.setValue(2)
                        }
                    }
                })
            } else {
                getPort(true)
            }
        }
        postDelayed({
            if (AppApplication.isSwitch == 1) {
                FunUtil.setNoticeSwitchDialog(this@HomeVodCacheDetailActivity)
            } else if (StringUtils.isEmpty(SPUtils.getInstance().getString("no_login"))) {
                // isNavClick is cleared before sending, so the exposures go out once per
                // navigation.
                if (AppApplication.isNavClick) {
                    AppApplication.isNavClick = false
                    FirebaseHelper.homePageExposure(this@HomeVodCacheDetailActivity)
                    FirebaseHelper.homePageExposure("NavHome")
                }
            }
        }, 5000)
    }

    /**
     * Stores the ad counts, replaces the episode list, builds urlMap and subtitleUrlMap, finds the
     * episode to open and the first locked one, then fills the adapter and moves the pager. A
     * launch from a recommend bean keeps its one page and adds the others around it; otherwise
     * setupData replaces the list.
     */
    fun initDetail(it: VodItemBean) {
        SPUtils.getInstance().put(StringDecoder.d(1566), it.collection_ad_num, false)
        AppUtils.setStoredCount(it.today_ad_count)
        SPUtils.getInstance().put(StringDecoder.d(1567), it.ad_unlock_num, false)
        if (!it.vod_collection.isNullOrEmpty()) {
            StatsUtil.logCustomEvent(it.id, it.vod_name, it.theme)
            vodCollectionList = it.vod_collection
            if (lookHistoryEntry != null) {
                // The history index is looked up after the list is replaced, so it refers to the
                // new indexes.
                lookHistoryPosition = getHistoryCollectionIndex()
            }
            // 从后台传入的m3u8_url生成两个Map
            for (i in vodCollectionList.indices) {
                urlMap[i] =
                    com.jalrilio.duanju.widget.AppUtils.buildSecureUrl(vodCollectionList[i].m3u8_url)//存储所有播放地址
                if (!StringUtils.isEmpty(vodCollectionList[i].srt_url)) {//存储所有字幕地址
                    subtitleUrlMap[urlMap[i]!!] = vodCollectionList[i].srt_url

                }
                // The scan stops refining once both indexes are known. mainPosition matches the
                // intent's collection_id, and with vodLoadNext it moves one further when a next
                // episode exists. Example: a match at index 4 of 10 gives 5.
                if (mainPosition == -1 || scrollNoLockPosition == -1) {//获取打开的集数和第一个锁定的集数
                    if (collection_id == vodCollectionList[i].id) {
                        if (mainPosition == -1) {
                            mainPosition = i
                            if (vodLoadNext) {
                                if (i + 1 < vodCollectionList.size) {
                                    mainPosition++
                                }
                            }
                        }
                    }
                    if (vodCollectionList[i].is_locked() == 1) {
                        if (scrollNoLockPosition == -1) {
                            scrollNoLockPosition = i
                        }
                    }
                }
            }
            if (subtitleUrlMap.isNotEmpty()) {
                playerManager.setSubtitleUrls(subtitleUrlMap)
            }

            // The recommend page already sits at index 0, so the earlier episodes are put in front
            // of it and the later ones after it, leaving the playing page where it is. Example:
            // mainPosition 3 of 8 puts 0 to 2 in front and 4 to 7 after it.
            if (recommendBean != null) {//推荐跳转的
                vodDetailAdapter?.setDetailItem(it)
                vodDetailAdapter?.notifyItemRangeChanged(0, 1, StringDecoder.d(1568))
                if (mainPosition < 0 || mainPosition >= vodCollectionList.size) {
                    mainPosition = 0
                }
                MLog.infoTagged(
                    StringDecoder.d(1369),
                    StringDecoder.d(1569) + mainPosition
                )
                if (mainPosition == 0) {
                    vodDetailAdapter?.insertCollections(
                        mainPosition + 1,
                        vodCollectionList.slice(mainPosition + 1 until vodCollectionList.size)
                    )
                } else {
                    vodDetailAdapter?.prependCollections(vodCollectionList.slice(0 until mainPosition))
                    vodDetailAdapter?.insertCollections(
                        mainPosition + 1,
                        vodCollectionList.slice(mainPosition + 1 until vodCollectionList.size)
                    )

                }
                cacheVideo()
            } else {//正常情况
                MLog.infoTagged(StringDecoder.d(1369), StringDecoder.d(1570) + mainPosition)
                if (mainPosition < 0 || mainPosition >= vodCollectionList.size) {
                    mainPosition = 0
                }
                // -1 makes the first onPageSelected treat its page as new.
                currentPlayingPosition = -1
                vodDetailAdapter?.setupData(vodCollectionList, it, mainPosition,mainLookPosition)
            }
            // For a mainLook launch the pager jumps to mainPosition. If the history points
            // elsewhere, the banner text is set and after 1.5 s the pager moves to the history
            // episode with animation.
            if (mainLook) {
                if (recommendBean == null) {
                    if (mainPosition >= 0 && mainPosition < vodCollectionList.size) {
                        rvHomeList?.setCurrentItem(mainPosition, false)
                    } else {
                        mainPosition = 0
                    }
                } else {
                    recommendBean = null

                }

                if (lookHistoryEntry != null && lookHistoryPosition != mainPosition) {
                    tv_top_look_title?.let { tv ->

                        tv.text =
                            resources.getString(R.string.text_home_detail_histroy_text) + resources.getString(
                                R.string.text_home_detail_ji_ep
                            ) + lookHistoryEntry?.collection_name

                    }
                    handler = Handler()
                    handler?.postDelayed({
                        // If the pager is already on the history episode, the players are reset so
                        // the jump starts them over.
                        if (mainPosition == lookHistoryPosition) {
                            playerManager.resetPlayers()
                        }
                        mainPosition = lookHistoryPosition
                        if (mainPosition >= 0 && mainPosition < vodCollectionList.size) {
                            rvHomeList?.setCurrentItem(mainPosition, true)
                            // 强制刷新缓冲进度条
                            val playerRecyclerView = rvHomeList?.getChildAt(0) as? RecyclerView
                            playerRecyclerView?.let {
                                val viewHolder = it.findViewHolderForAdapterPosition(
                                    mainPosition
                                ) as? SinglePlayerCacheDetailAdapter.VideoViewHolder
                                viewHolder?.let {
                                    // The seek bar is disabled until the next frame, and the
                                    // player is then rebound to the new page.
                                    it.seekBar?.isEnabled = false
                                    it.seekBar?.post {

                                        it.seekBar?.isEnabled = true
                                        // 重新绑定缓冲进度条
                                        updatePlayerBinding(mainPosition)
                                    }
                                }
                            }
                        }
                    }, 1500)
                }

            } else {
                // Otherwise the pager jumps straight to the history episode when it lies within
                // the list.
                if (lookHistoryEntry != null) {
                    if (lookHistoryPosition in 0 until vodCollectionList.size) {
                        rvHomeList?.setCurrentItem(lookHistoryPosition, false)

                    }

                }
            }
        }

    }

    /**
     * Same setup as initDetail for a bean passed in the intent, without the recommend,
     * history-jump and vodLoadNext paths: setupData fills the adapter and the pager jumps to the
     * matching episode.
     */
    fun initNoNetDetail(it: VodItemBean) {
        SPUtils.getInstance().put(StringDecoder.d(1566), it.collection_ad_num, false)
        AppUtils.setStoredCount(it.today_ad_count)
        SPUtils.getInstance().put(StringDecoder.d(1567), it.ad_unlock_num, false)
        if (!it.vod_collection.isNullOrEmpty()) {
            vodCollectionList = it.vod_collection
            if (lookHistoryEntry != null) {
                lookHistoryPosition = getHistoryCollectionIndex()
            }
            // 从后台传入的m3u8_url生成两个Map
            for (i in vodCollectionList.indices) {
                urlMap[i] =
                    com.jalrilio.duanju.widget.AppUtils.buildSecureUrl(vodCollectionList[i].m3u8_url)//存储所有播放地址
                if (!StringUtils.isEmpty(vodCollectionList[i].srt_url)) {//存储所有字幕地址
                    subtitleUrlMap[urlMap[i]!!] = vodCollectionList[i].srt_url

                }
                if (mainPosition == -1 || scrollNoLockPosition == -1) {//获取打开的集数和第一个锁定的集数
                    if (collection_id == vodCollectionList[i].id) {
                        if (mainPosition == -1) {
                            MLog.infoTagged(StringDecoder.d(1369), StringDecoder.d(1572))
                            mainPosition = i
                        }
                    }
                    if (vodCollectionList[i].is_locked() == 1) {
                        if (scrollNoLockPosition == -1) {
                            MLog.infoTagged(StringDecoder.d(1369), StringDecoder.d(1573))
                            scrollNoLockPosition = i
                        }
                    }
                }
            }
            if (subtitleUrlMap.isNotEmpty()) {
                playerManager.setSubtitleUrls(subtitleUrlMap)
            }
            MLog.infoTagged(StringDecoder.d(1369), StringDecoder.d(1574))

            vodDetailAdapter?.setupData(vodCollectionList, it, mainPosition,mainLookPosition)

            if (mainPosition >= 0 && mainPosition < vodCollectionList.size) {
                rvHomeList?.setCurrentItem(mainPosition, false)
            }
        }
    }

    /**
     * Must run before anything that touches playerManager or cacheManager, since both are assigned
     * here.
     */
    override fun initView() {
        // 1. 获取传参
        vod_id = intent.getIntExtra(StringDecoder.decode(1280), 0)
        mainLook = intent.getBooleanExtra(StringDecoder.decode(1362), false)
        mainPosition = intent.getIntExtra(StringDecoder.decode(1321), -1)
        collection_id = intent.getIntExtra(StringDecoder.decode(1360), 0)
        mainLookPosition = intent.getLongExtra(StringDecoder.decode(1363), 0)
        vodCache = intent.getBooleanExtra(StringDecoder.decode(1364), false)
        vodLoadNext = intent.getBooleanExtra(StringDecoder.decode(1365), false)
        // Both beans are cast from Serializable extras; an absent extra gives null.
        recommendBean = intent.getSerializableExtra(StringDecoder.decode(1361)) as VodRecommendBean?
        vodDetailBean = intent.getSerializableExtra(StringDecoder.decode(1359)) as VodItemBean?

        MLog.infoTagged(
            StringDecoder.decode(1369),
            StringDecoder.decode(1575) + vod_id + StringDecoder.decode(1555) + collection_id
        )

        // 2. 初始化视图
        ivBack = findViewById(R.id.iv_back)
        rvHomeList = findViewById(R.id.rv_home_list)
        loadingProgress = findViewById(R.id.loadingProgress)
        rlError = findViewById(R.id.rlError)
        btnRetry = findViewById(R.id.btn_retry)
        rl_top_look = findViewById(R.id.rl_top_look)
        tv_top_look_title = findViewById(R.id.tv_top_look_title)

        val taskFloatView = findViewById<TaskFloatView>(R.id.taskFloatView)
        taskFloatView?.startTicker()

        rl_top_look?.setOnClickListener(this)
        ivBack?.setOnClickListener(this)
        btnRetry?.setOnClickListener(this)

        // Checked first, since EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // 3. 初始化 Manager
        playerManager = VideoPlayerManager.getInstance(applicationContext)
        // Registration uses this instance's toString(); onDestroy unregisters the same string.
        playerManager.register(this.toString())
        cacheManager = VideoCacheManager.getInstance(applicationContext)

        // 4. 处理初始单剧数据
        if (vodDetailBean == null) {
            if (recommendBean != null) {
                // A one-episode list is built from the recommend bean so its video can play at
                // index 0 before the detail loads. Its url is used as given, not through
                // buildSecureUrl.
                val collectionBean = VodCollectionBean(
                    recommendBean!!.show_collection_id, recommendBean!!.show_collection_title,
                    recommendBean!!.id, recommendBean!!.show_collection,
                    recommendBean!!.show_collection, "", "", "", "", "", recommendBean!!.show_collection_srt_url,
                    recommendBean!!.show_collection_play_url, 0, false, 0,
                    recommendBean!!.is_like, "", false
                )
                urlMap.put(0, collectionBean.m3u8_url)
                if (!StringUtils.isEmpty(collectionBean.srt_url)) {
                    subtitleUrlMap.put(urlMap[0]!!, collectionBean.srt_url)
                }
                if (subtitleUrlMap.isNotEmpty()) {
                    playerManager.setSubtitleUrls(subtitleUrlMap)
                }
                vodCollectionList.add(collectionBean)
            } else {
                // Without either bean the loading view stays up until loadState changes it.
                loadingProgress?.visibility = View.VISIBLE
            }
        }

        // 5. 初始化 Adapter
        vodDetailAdapter = SinglePlayerCacheDetailAdapter(
            vodCollectionList,
            this,
            playerManager,
            detailAdapterCallbacks // 传入内部定义的接口回调
        )
        rvHomeList?.adapter = vodDetailAdapter
        // Keeps one page on each side attached next to the current one.
        rvHomeList?.offscreenPageLimit = 1

        // 6. 设置 Adapter 点击事件监听
        vodDetailAdapter?.clickListener = (object : SinglePlayerCacheDetailAdapter.OnVideoDetailClickListener {
            fun startActivitySafely(activity: BaseActivity, intent: Intent?) {
                Logger.d(StringDecoder.decode(1394))
                if (intent == null) {
                    return
                }
                activity.startActivity(intent)
            }

            override fun onDetailClick(
                vodCollectionBean: VodCollectionBean?,
                position: Int
            ) {
                // Opens the episode picker; on dismiss its scroll view and adapter are released.
                if (vodDetailBean != null) {
                    setNumDialog = HomeVodSetNumDialog1(this@HomeVodCacheDetailActivity, this@HomeVodCacheDetailActivity, vodDetailBean!!, vodCollectionList, position)
                    setNumDialog?.show()
                    setNumDialog?.setOnDismissListener {
                        if (setNumDialog?.tabsScrollView != null) {
                            setNumDialog?.tabsScrollView = null
                        }
                        if (setNumDialog?.seriesAdapter != null) {
                            setNumDialog?.seriesAdapter = null
                        }
                    }
                }
            }

            override fun onDownloadClick(
                vodCollectionBean: VodCollectionBean?,
                position: Int
            ) {
                // When the stored int is non-zero, downloads are for VIP only, and everyone else
                // is sent to the VIP page first.
                val isVipOnly = SPUtils.getInstance().getInt(StringDecoder.decode(1397), 0)
                val userInfo = MineSpUtils.getUserInfo()

                // 开关开启且用户不是VIP时，先跳转VIP页
                if (isVipOnly != 0 && (userInfo == null || userInfo.is_vip() != 1)) {
                    VipActivity.launch(
                        this@HomeVodCacheDetailActivity,
                        userInfo?.nickname ?: "",
                        userInfo?.is_vip() ?: 0,
                        userInfo?.vip_validity ?: 0,
                        true
                    )
                    return
                }
                if (vodDetailBean != null && vodCollectionList.isNotEmpty()) {
                    downloadSetNumDialog = HomeVodDownloadSetNumDialog(
                        this@HomeVodCacheDetailActivity, this@HomeVodCacheDetailActivity, vodDetailBean!!, vodCollectionList,
                        currentPlayingPosition, cacheManager
                    )
                    downloadSetNumDialog?.show()
                    downloadSetNumDialog?.setOnDismissListener {
                        if (downloadSetNumDialog?.adapter != null) {
                            downloadSetNumDialog?.adapter = null
                        }
                    }
                }
            }

            override fun onItemClick(
                vodCollectionBean: VodCollectionBean?,
                position: Int
            ) {
                HomeVodDetailInfoActivity.start(this@HomeVodCacheDetailActivity, vod_id,position)
            }

            override fun onShareClick(vodCollectionBean: VodCollectionBean?, position: Int) {
                // Shares a stored string as the url with empty text, then reports exposure type 7.
                var url: String = SPUtils.getInstance().getString(StringDecoder.decode(1395))
                var text: String = ""
                ShareUtils.shareText(this@HomeVodCacheDetailActivity, url,text)
                StatsUtil.reportHomeVodExposure(this@HomeVodCacheDetailActivity, 7,vod_id,collection_id,0,"")
            }

            override fun onSpeedTopClick(
                vodCollectionBean: VodCollectionBean?,
                position: Int,
                textView: TextView?
            ) {
                textView?.let {
                    HomeVodSpeedDialog(this@HomeVodCacheDetailActivity, it).show()
                }
            }

            override fun onInviteClick(vodCollectionBean: VodCollectionBean?, position: Int) {
                // The more dialog is created once and reused, so its listener is set only once.
                if (moreDialog == null) {
                    moreDialog = HomeVodMoreDialog(this@HomeVodCacheDetailActivity)
                    moreDialog?.moreClickListener = HomeVodCacheDetailMoreListener(this@HomeVodCacheDetailActivity)
                }
                moreDialog?.show()
                val speedLabel = playerManager.getSpeedText()
                moreDialog?.setSpeedText(speedLabel)
                if (viewHolder?.speedTopView != null) {
                    viewHolder?.speedTopView?.text = speedLabel
                }
            }

            override fun onLockClick(vodCollectionBean: VodCollectionBean?, position: Int, top_lock: LinearLayout?) {
                // Marks the unlock as started by the user, so a lack of coins opens the buy
                // dialog.
                isManualUnlock = true
                isCanGoldAndUnLock(1, vodCollectionBean, false)
            }

            override fun onLikeClick(
                vodCollectionBean: VodCollectionBean?, position: Int, ivImage: ImageView, tvImage: TextView?) {
                if (ButtonClickUtils.isFastClick()) return
                addLike(vodCollectionList!![position],ivImage, tvImage)
            }

            override fun onCollectClick(vodCollectionBean: VodCollectionBean?, position: Int, ivImage: ImageView, tvImage: TextView?) {
                MLog.infoTagged(StringDecoder.decode(1369), StringDecoder.decode(1398))
                if (ButtonClickUtils.isFastClick()) return
                AddCollection(ivImage, tvImage)
            }

            override fun onAdLockClick(
                vodCollectionBean: VodCollectionBean?,
                position: Int,
                top_ad_lock: LinearLayout?,
                tv_ad_lock_button: TextView?
            ) {
                if (ButtonClickUtils.isFastClick()) return
                // When the stored int is 0, the ad lock leads to the task page; otherwise an ad
                // unlock, type 2, is tried.
                if (SPUtils.getInstance().getInt(StringDecoder.decode(1397), 0) == 0) {
                    // 开关为0时跳转任务页
                    val intent = Intent(this@HomeVodCacheDetailActivity, TaskActivity::class.java)
                    startActivitySafely(this@HomeVodCacheDetailActivity, intent)
                } else {
                    // 否则解锁当前剧集
                    isCanGoldAndUnLock(2, vodCollectionBean, false)
                }
            }
            override fun onPlayPauseClick(position: Int, ivImage: ImageView) {
                // 仅校验播放管理器已初始化
                playerManager
            }

            override fun onJoinVip() {
                // 跳转到 VIP 充值页面
                val userInfo = MineSpUtils.getUserInfo()
                VipActivity.launch(
                    this@HomeVodCacheDetailActivity,
                    userInfo?.nickname ?: "",
                    userInfo?.is_vip() ?: 0,
                    userInfo?.vip_validity ?: 0L,
                    false)
            }

            override fun onThemeClick(layoutName: String?) {
                val intent = Intent(this@HomeVodCacheDetailActivity, ContainerActivity::class.java)
                intent.putExtra(StringDecoder.decode(1399), layoutName)
                intent.putExtra(StringDecoder.decode(1400), SingleRankFragment::class.java.canonicalName)

                val bundle = Bundle()
                bundle.putString(StringDecoder.decode(1401), layoutName)
                bundle.putInt(StringDecoder.decode(1402), 0)
                intent.putExtra(StringDecoder.decode(1403), bundle)

                startActivitySafely(this@HomeVodCacheDetailActivity, intent)
            }
        })

        // 7. 上下滑动注册
        rvHomeList?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(i: Int) {
                super.onPageSelected(i)
                MLog.infoTagged(
                    StringDecoder.decode(1369),
                    StringDecoder.decode(1405) + i + StringDecoder.decode(1406) + currentPlayingPosition
                )
                // Selecting the page that is already playing does nothing, so a rebind does not
                // count twice.
                if (currentPlayingPosition == i) {
                    MLog.log(3, StringDecoder.decode(1369), StringDecoder.decode(1407))
                    return
                }

                // Previous position: report exposure if it was left mid-episode, then save watch duration
                if (currentPlayingPosition >= 0) {
                    val oldPlayer = playerManager.getPlayerAt(currentPlayingPosition)
                    val watchedPosition = oldPlayer?.currentPosition ?: 0L
                    val totalDuration = oldPlayer?.duration ?: 0L
                    if (watchedPosition > 0 && watchedPosition < totalDuration) {
                        reportType10ExposureAction()
                    }
                    reportAndSaveWatchDuration(currentPlayingPosition)
                }

                // Clear retry counts
                retryCountMap.clear()
                mediaCodecRetryMap.clear()

                // Remove old listener
                if (currentPlayingPosition >= 0) {
                    playerManager.getPlayerAt(currentPlayingPosition)?.removeListener(playerListener)
                }

                currentPlayingPosition = i
                hasTriggeredAutoPlayNextShow = false

                // Determine whether to show ad after this page renders
                var showAd = false
                // Every page except the first counts toward the ad interval once. Example: with
                // interval 2, moving 0 to 1 to 2 counts 1 and then 2, so page 2 may show an ad;
                // going back to 1 counts nothing.
                if (i > 0 && !adTriggeredPositions.contains(i)) {
                    adTriggeredPositions.add(i)
                    episodesWatchedSinceLastAd++
                    MLog.infoValue(StringDecoder.decode(1408) + episodesWatchedSinceLastAd)
                    showAd = true
                }

                // Start playback then apply ad states
                startPlayEnter(currentPlayingPosition)
                // The 300 ms delay lets startPlayEnter's posted bind run first, so the ad and the
                // notice act on the newly bound page.
                rvHomeList?.postDelayed({
                    if (showAd) showAdOverlay()
                    updateAdComingPrompt()
                }, 300)

            }
        })

        // 防盗功能1：禁止 ViewPager2 内部 RecyclerView 竖直滑动（阻断上滑切集）
        // 通过拦截内部 RecyclerView 的触摸事件，当向上滑动且当前剧集锁定时阻止事件分发
        rvHomeList?.getChildAt(0)?.let { recyclerView ->
            if (recyclerView is RecyclerView) {
                recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                    private var downY = 0f
                    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                        when (e.action) {
                            MotionEvent.ACTION_DOWN -> downY = e.y
                            MotionEvent.ACTION_MOVE -> {
                                // 仅处理向上滑动（手指从下往上拖，即 deltaY < 0）
                                // 且当前位置已到达禁止切集的位置时，拦截事件
                                val deltaY = e.y - downY
                                // Swipes are blocked from the first locked episode on, but only
                                // when that index is above 0. Example: first locked at 6, from
                                // page 6 an upward drag is taken over, so page 7 cannot be reached
                                // by swiping; downward drags still work.
                                val isLocked = (scrollNoLockPosition > 0 && currentPlayingPosition >= scrollNoLockPosition)
                                if (isLocked && deltaY < 0) {
                                    MLog.debugTagged(StringDecoder.decode(1410), StringDecoder.decode(1411))
                                    return true // 拦截，阻止上滑切集
                                }
                            }
                        }
                        return false
                    }
                    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
                    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
                })
            }
        }
    }
    /**
     * Saves the current episode and position for this vod, preferring live player values and
     * falling back to the earlier entry. It needs a detail and a valid current index. The saved
     * entry becomes lookHistoryEntry, and RefreshHistoryEvent(0) is posted.
     */
    fun insertHistory() {
        val manager = playerManager
        val vodBean = vodDetailBean ?: return
        if (vodCollectionList.isEmpty() || currentPlayingPosition < 0) return
        val player = manager.getPlayerAt(currentPlayingPosition)
        val entry = LookHistoryEntry().apply {
            id = vodBean.id
            vod_name = vodBean.vod_name
            theme = vodBean.theme
            vod_pic = vodBean.vod_pic
            icon_type = vodBean.icon_type
            vod_isend = vodBean.vod_isend
            vod_total = vodBean.vod_total
            vod_serial = vodBean.vod_serial
            duration = when {
                player != null && player.duration > 0 -> player.duration
                lookHistoryEntry != null -> lookHistoryEntry!!.duration
                else -> 0L
            }
            // Example: a player still at 0 ms keeps the earlier look_position instead of saving 0.
            look_position = when {
                player != null && player.currentPosition > 0 -> player.currentPosition
                lookHistoryEntry != null -> lookHistoryEntry!!.look_position
                else -> 0L
            }
            collection_id = vodCollectionList[currentPlayingPosition].id
            collection_name = vodCollectionList[currentPlayingPosition].collection_order.toString()
            collection_order = vodCollectionList[currentPlayingPosition].collection_order
            is_local = vodBean.is_local()
            view_count = vodBean.view_count
            vod_tag = vodBean.vod_tag ?: ""
            vod_type = vodBean.vod_type ?: 0
            update_time = System.currentTimeMillis()
        }
        LookHistoryDao.getInstance().insertHistory(entry)
        lookHistoryEntry = entry
        MLog.infoTagged(
            StringDecoder.d(1369),
            "${StringDecoder.d(1577)}${entry.duration}${StringDecoder.d(1555)}${entry.look_position}"
        )
        EventBus.getDefault().post(RefreshHistoryEvent(0))
    }

    /**
     * Unlocking goes in order: when the previous episode is still locked a toast is shown instead.
     * Index 0 and -1 always go ahead. The first argument is passed on as the unlock type.
     */
    fun isCanGoldAndUnLock(position: Int, collectionBean: VodCollectionBean?, isBuys: Boolean) {
        if (vodCollectionList.isNullOrEmpty()) {
            return
        }
        if (currentPlayingPosition > 0) {
            if (vodCollectionList[currentPlayingPosition - 1].is_locked() == 0) {
                requstGoldUnLock(position, collectionBean, isBuys)
            } else {
                ToastUtils.showLong(
                    resources.getString(R.string.text_home_detail_set_num_is_can_lock))
                return
            }
        } else {
            requstGoldUnLock(position, collectionBean, isBuys)
            return
        }
    }

    /**
     * Notes when back was pressed over the lock layout, then lets the exit recommend take over.
     * Only a real exit sets isPageExiting, which stops posted playback work.
     */
    override fun onBackPressed() {
        viewHolder?.lockLayout?.let { lockLayout ->
            if (lockLayout.visibility == View.VISIBLE) {
                PromotionManager.backPressedWithLockShown = true
            }
        }
        if (tryShowFinishRecommendOnExit()) return
        isPageExiting = true
        super.onBackPressed()
    }

    override fun onClick(v: View) {
        StatsUtil.trackViewClick(v)
        super.onClick(v)
        when (v.id) {
            R.id.iv_back -> {
               onBackPressed()
            }
            R.id.btn_retry -> {
                loadingProgress?.visibility = View.VISIBLE
                rlError?.visibility = View.GONE
                // Retry initialises the app first when a stored string is empty, then reloads
                // through getPort(false).
                if(StringUtils.isEmpty(SPUtils.getInstance().getString(StringDecoder.d(1571))) ){
                    FunUtil.initApp(this, object : FunUtil.InitCallBack{
                        override fun onInitFinished(success: Boolean) {
                            if (success) {
                                 getPort(false)
                              } else {
                                mViewModel.loadState.value = 2
                               }
                        }
                    })
                }else {
                    getPort(false)
                }
            }
            R.id.rl_top_look ->{
                // The banner jumps to the history episode only when its index is known, that is 0
                // or more, and hides the banner if its timeout is still pending.
                if(lookHistoryEntry == null){
                    return
                }else if (lookHistoryPosition >=0){
                    val compotision = lookHistoryPosition
                    MLog.infoTagged(
                        StringDecoder.d(1369),
                        "${StringDecoder.d(1578)}$compotision${StringDecoder.d(1555)}$currentPlayingPosition"
                    )
                    // 跳转到历史观看的集数
                    rvHomeList?.post { rvHomeList?.setCurrentItem(lookHistoryPosition, false) }
                    if (handler != null){
                        rl_top_look?.visibility = View.GONE
                        handler?.removeCallbacksAndMessages(null)
                        handler =null
                    }
                }else {
                   return
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Records this instance as the active one, so an older instance's stopPlaybackForExit no
        // longer releases players. The screen stays on while open.
        activeInstanceHashCode = hashCode()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onDestroy() {
        // Marks the exit, stops playback and the heartbeat, drops dialogs and adapter references,
        // resets the speed to 1.0, clears the maps, releases all players and unregisters the
        // manager string, removes preloaded ad views from their parents, then unregisters from
        // EventBus.
        super.onDestroy()
        MLog.infoTagged(StringDecoder.d(1369), StringDecoder.d(1579))
        isPageExiting = true
        stopPlaybackForExit(true)
        heartbeatHandler.removeCallbacksAndMessages(null)
        findViewById<TaskFloatView>(R.id.taskFloatView)?.stopTicker()
        vodDetailAdapter?.let { adapter ->
            adapter.preloadedUrls?.clear()
            adapter.preloadedUrls = null
            adapter.currentCollection = null
        }
        vodDetailAdapter = null
        setNumDialog?.apply {
            setOnDismissListener(null)
            seriesAdapter = null
            dismiss()
        }
        setNumDialog = null
        downloadSetNumDialog?.apply {
            adapter = null
            dismiss()
        }
        downloadSetNumDialog = null
        moreDialog?.apply {
            if (speedDialog != null) speedDialog = null
        }
        moreDialog = null
        feedbackPop?.let {
            it.setClickListener(null)
        }
        feedbackPop = null
        isOpenPipDialog?.let {
            if (it.isShowing) it.dismiss()
        }
        isOpenPipDialog = null
        longDramaUnlockedDialog?.let {
            if (it.isShowing) it.dismiss()
        }
        longDramaUnlockedDialog = null
        pipBuilder = null
        handler?.removeCallbacksAndMessages(null)
        handler = null
        fbTaglist = emptyList()
        goldBuyDialog?.apply {
            vipAdapter = null
            coinAdapter = null
        }
        goldBuyDialog = null
        playerManager.updateSpeed(1.0f)
        stopProgressUpdate()
        progressHandler.removeCallbacksAndMessages(null)
        viewHolder = null
        recyclerView = null
        playerer?.removeListener(playerListener)
        playerer = null
        currentListeningPlayer?.removeListener(playerListener)
        currentListeningPlayer = null
        retryCountMap.clear()
        mediaCodecRetryMap.clear()
        urlMap.clear()
        subtitleUrlMap.clear()
        playerManager.releaseAll()
        playerManager.unregister(this.toString())
        preloadedInterstitialLoader = null
        // Preloaded ad views may already sit in a container; they are removed so that container no
        // longer holds them.
        preloadedNativeView?.let { (it.parent as ViewGroup?)?.removeView(it) }
        preloadedWxNativeView?.let { (it.parent as ViewGroup?)?.removeView(it) }
        preloadedNativeView = null
        preloadedNativeLoader = null
        preloadedWxNativeView = null
        preloadedWxNativeLoader = null
        preloadedRewardLoader = null
        nativeAdContainer?.removeAllViews()
        nativeAdContainer = null

        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        MLog.infoTagged(StringDecoder.d(1369), StringDecoder.d(1580))
        logAdPlayerState(StringDecoder.d(1581))
        // 画中画播放时不保存历史，也不释放播放器
        val isPipMode = mViewModel.selectedIndex.get() == 1 && isInPictureInPictureMode && !isFinishing && !isDestroyed
        if (isPipMode) {
            return
        }
        // Outside picture-in-picture the history is saved and playback released on every pause;
        // onResume binds it again.
        insertHistory()
        releasePlay()
        logAdPlayerState(StringDecoder.d(1582))
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        MLog.infoTagged(
            StringDecoder.decode(1369),
            "${StringDecoder.decode(1584)}$isInPictureInPictureMode"
        )
        //这里有两种逻辑区分：
        //1.关闭画中画小窗口，回到app销毁activity
        //2.开启画中画小窗口，回到app不销毁activity
        if (!isInPictureInPictureMode) {
            // 2 marks leaving the small window; onUserLeaveHint sets 1 when entering it.
            mViewModel.selectedIndex.set(2)
            val lifecycleState = lifecycle.currentState
            MLog.log(
                Log.DEBUG,
                StringDecoder.decode(1369),
                "${StringDecoder.decode(1585)}$lifecycleState"
            )
            // A CREATED state on leaving the small window means the activity was already stopped,
            // so the window was closed rather than expanded. History is saved, playback is
            // released and the screen finishes. STARTED means the user expanded back into the app, so
            // playback is rebound instead.
            if (lifecycle.currentState == Lifecycle.State.CREATED) {
                insertHistory()
                releasePlay()
                MLog.log(Log.DEBUG, StringDecoder.decode(1369), StringDecoder.decode(1586))
                finish()
            } else if (lifecycle.currentState == Lifecycle.State.STARTED) {
                MLog.log(Log.DEBUG, StringDecoder.decode(1369), StringDecoder.decode(1587))
                // The back button and the players' views return after expanding.
                ivBack?.visibility = View.VISIBLE
                playerManager.showAll(this, viewHolder)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Skips the first resume and picture-in-picture. Otherwise it binds the current page again
        // so its surface is attached once more. During an ad the page is bound but kept paused.
        // Locked or errored pages, and an ad prompt without VIP, stop early; else playback resumes
        // and the watch clocks restart if they were closed.
        if (!firstResume) {
            firstResume = true
            return
        }
        if (mViewModel.selectedIndex.get() == 1) {
            return
        }
        // 广告展示期间不继续播放
        if (isAdShowing) {
            MLog.infoTagged(StringDecoder.decode(1384), StringDecoder.decode(1588))
            logAdPlayerState(StringDecoder.decode(1589))
            // 只有 currentPlayingPosition 有效时才同步 binding，避免 position=-1 导致崩溃
            val adPos = currentPlayingPosition
            if (adPos in vodCollectionList.indices) {
                val currentRecyclerView =
                    rvHomeList?.getChildAt(0) as? RecyclerView
                val currentViewHolder =
                    currentRecyclerView?.findViewHolderForAdapterPosition(adPos) as? SinglePlayerCacheDetailAdapter.VideoViewHolder
                if (currentViewHolder != null) {
                    viewHolder = currentViewHolder
                }
                // 每次 resume 重新 attach surface 并同步 binding
                playerManager.preloadAround(adPos, urlMap, true)
                updatePlayerBinding(adPos)
                playerManager.getPlayerAt(adPos)?.pause()
                logAdPlayerState(StringDecoder.decode(1590))
            }
            return
        }
        // 从详情跳转返回：跳过本次恢复流程
        if (isDetailSkip) {
            isDetailSkip = false
            rvHomeList?.post { restoreDetailSkipPosition() }
            return
        }
        // 优先取当前页的 ViewHolder，取不到再用缓存的
        val currentViewHolder =
            getCurrentVideoViewHolder() ?: viewHolder
        if (currentViewHolder != null) {
            viewHolder = currentViewHolder
            if (currentViewHolder.lockLayout?.visibility == View.VISIBLE) return
            if (currentViewHolder.errorLayout?.visibility == View.VISIBLE) return
            if (currentViewHolder.adPromptLayout?.visibility == View.VISIBLE) {
                // 从 SP 读取最新会员状态和免广倒计时，再次生效则关闭广告息屏并放行
                val resumeUserInfo = MineSpUtils.getUserInfo()
                val resumeIsVip = resumeUserInfo?.is_vip() == 1
                val resumeHasAdFree = (resumeUserInfo?.ad_free_seconds ?: 0) > 0
                if (resumeIsVip || resumeHasAdFree) {
                    currentViewHolder.adPromptLayout?.visibility = View.GONE
                    setAdPromptSwipeEnabled(true)
                    closeAdOverlay()
                    // 继续走后续的播放逻辑，不 return
                } else {
                    setAdPromptSwipeEnabled(false)
                    playerManager.getPlayerAt(currentPlayingPosition)?.pause()
                    logAdPlayerState(StringDecoder.decode(1591))
                    return
                }
            }
        }
        // Only an unlocked current episode is resumed, and the pager's current item is used as its
        // position.
        if (rvHomeList != null && vodCollectionList.isNotEmpty() && currentPlayingPosition >= 0 && vodCollectionList[currentPlayingPosition].is_locked() == 0) {
            val position = rvHomeList?.currentItem!!
            val currentRecyclerView =
                rvHomeList?.getChildAt(0) as? RecyclerView
            val viewHolderRes =
                currentRecyclerView?.findViewHolderForAdapterPosition(position) as? SinglePlayerCacheDetailAdapter.VideoViewHolder
            if (viewHolderRes != null) {
                viewHolder = viewHolderRes
            }
            // 每次 resume 重新 attach surface 并同步 binding
            playerManager.preloadAround(position, urlMap, true)
            updatePlayerBinding(position)
            playerManager.playAt(position)
            logAdPlayerState(StringDecoder.decode(1592), position)
            playerManager.getPlayerAt(position)?.let {
                // The clocks restart only if they were closed, so a resume during playback that is
                // still running does not lose time.
                if (it.isPlaying) { //正在播放
                    if (lookCurrentTime <= 0) {
                        lookCurrentTime = System.currentTimeMillis()
                        type10LookCurrentTime = lookCurrentTime
                        localLookCurrentTime = lookCurrentTime
                        startHeartbeatTimer()
                    }
                    GuideUtils.showGuide(this, StringDecoder.decode(1414))
                } else if (it.playWhenReady) {
                    if (lookCurrentTime <= 0) {
                        lookCurrentTime = System.currentTimeMillis()
                        type10LookCurrentTime = lookCurrentTime
                        localLookCurrentTime = lookCurrentTime
                    }
                }
            }
        }
    }

    override fun onStop() {
        // Reports watch duration and the type 11 exposure on every stop, then releases playback
        // unless the small window is showing.
        super.onStop()
        MLog.infoTagged(StringDecoder.decode(1369), StringDecoder.decode(1593))
        logAdPlayerState(StringDecoder.decode(1594))
        reportAndSaveWatchDuration(currentPlayingPosition)
        //上报 type=10 曝光
        reportType10ExposureAction()
        if (!isInPictureInPictureMode) { //不在画中画模式时进行释放，画中画窗口时无须释放播放源
            releasePlay()
            logAdPlayerState(StringDecoder.decode(1595))
        }
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // 是否开启画中画
        MLog.infoTagged(StringDecoder.decode(1369), StringDecoder.decode(1596))
        // When a stored switch allows it and a holder exists, the page enters picture-in-picture
        // if the app-op check returns MODE_ALLOWED. The aspect ratio comes from the player view's
        // size, computed once and kept in pipBuilder. On success selectedIndex becomes 1, every
        // open dialog is closed, and the controls and back button are hidden.
        val userInfoBean = SPUtils.getInstance().getBoolean(StringDecoder.decode(1392))
        if (userInfoBean && viewHolder != null) {
            val exoPlayer = playerManager.getPlayerAt(rvHomeList?.currentItem)
            // Returns only for a paused player; with no player at all the flow still continues.
            if (exoPlayer?.isPlaying == false) return
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val appOps = getSystemService(StringDecoder.decode(1388)) as AppOpsManager
                val mode = appOps.checkOpNoThrow(
                    StringDecoder.decode(1390),
                    applicationInfo.uid,
                    packageName
                )
                if (mode == AppOpsManager.MODE_ALLOWED) {
                    if (pipBuilder == null) {
                        val sourceRectHint = Rect(0, 0, 0, 0)
                        val aspectRatio = Rational(
                            viewHolder!!.playerView.width,
                            viewHolder!!.playerView.height
                        )
                        pipBuilder =
                            PictureInPictureParams.Builder()
                                .setAspectRatio(aspectRatio).setSourceRectHint(sourceRectHint)
                    }
                    val success = enterPictureInPictureMode(pipBuilder!!.build())
                    if (success) {
                        MLog.log(Log.DEBUG, StringDecoder.decode(1369), StringDecoder.decode(1597))

                        mViewModel.selectedIndex.set(1)

                        if (feedbackPop != null) {
                            if (feedbackPop!!.isShowing) feedbackPop!!.dismiss()
                        }
                        if (moreDialog != null) {
                            if (moreDialog!!.isShowing) moreDialog!!.dismiss()
                        }
                        if (setNumDialog != null) {
                            if (setNumDialog!!.isShowing) setNumDialog!!.dismiss()
                        }
                        if (downloadSetNumDialog != null) {
                            if (downloadSetNumDialog!!.isShowing) downloadSetNumDialog!!.dismiss()
                        }

                        if (moreDialog?.speedDialog != null && moreDialog?.speedDialog!!.isShowing) {
                            moreDialog?.speedDialog?.dismiss()
                        }

                        if (goldBuyDialog != null && goldBuyDialog!!.isShowing) {
                            goldBuyDialog!!.dismiss()
                        }
                        if (downloadSetNumDialog != null && downloadSetNumDialog!!.isShowing) downloadSetNumDialog!!.dismiss()
                        playerManager.hideDetailControls(viewHolder)
                        ivBack?.visibility = View.GONE
                    } else {
                        MLog.log(Log.DEBUG, StringDecoder.decode(1369), StringDecoder.decode(1598))
                    }
                }
            }
        }
    }

    /**
     * 释放播放源
     */
    fun releasePlay() {
        // Releases without clearing heartbeat messages, so a pending ad-free refresh survives a
        // pause or stop.
        logAdPlayerState(StringDecoder.decode(1599))
        stopPlaybackForExit(false)
        logAdPlayerState(StringDecoder.decode(1600))
    }
    fun getViewModel(): Class<HomeVodCacheDetailViewModel> =
        HomeVodCacheDetailViewModel::class.java

    /**
     * Type 1 with VIP or isTrial unlocks every episode from the current one to the end, sets the
     * boundary to the last index and replays; otherwise it asks the server to unlock with coins,
     * whose answer comes through goldUnlockResult. Type 2 needs the ad config, fetching it and
     * stopping if absent, then plays a reward ad. Closing the ad requests a type 2 unlock, and a
     * failed ad requests type 3.
     */
    fun requstGoldUnLock(type: Int, collectionBean: VodCollectionBean?, isTrial: Boolean) {
        when (type) {
            1 -> {
                //第一优先开通vip
                if (MineSpUtils.getUserInfo()?.is_vip() == 1 || isTrial) {
                    if (vodCollectionList.isEmpty()) return
                    scrollNoLockPosition = vodCollectionList.size - 1
                    // Example: current index 4 of 10 unlocks 4 to 9, notifies 6 items and sets the
                    // boundary to 9.
                    for (i in (currentPlayingPosition..vodCollectionList.size - 1)) {
                        vodCollectionList[i].is_locked = 0
                    }
                    vodDetailAdapter?.notifyItemRangeChanged(
                        currentPlayingPosition,
                        vodCollectionList.size - currentPlayingPosition,
                        d(1560),
                    )
                    startPlayEnter(currentPlayingPosition)
                } else {
                    //第二优先解锁
                    loadingProgress?.visibility = View.VISIBLE
                    mViewModel.requestGoldUnlock(
                        this,
                        this,
                        type,
                        vod_id,
                        collectionBean!!,
                        loadingProgress,
                    )
                }
            }

            2 -> {
                //第三优先  广告解锁加金币
                val rewardAdUnlockRequestTimes = MineSpUtils.getAdConfig()
                if (rewardAdUnlockRequestTimes == null) {
                    FunUtil.fetchAdConfig(this)
                    return
                }
                var remainingCount = AppUtils.getRemainingCount()
                var totalCount =
                    SPUtils
                        .getInstance()
                        .getInt(
                            d(1566),
                        )
                var canRequst = true
                // When getRemainingCount() is at least the stored total, no ad is loaded and
                // nothing else happens.
                if (remainingCount >= totalCount) {
                    canRequst = false
                }
                if (canRequst) {
                    loadingProgress?.visibility = View.VISIBLE
                    val adConfigBean = MineSpUtils.getAdConfig()
                    if (adConfigBean != null) {
                        val adPositionList = adConfigBean.ad_position_1
                        if (adPositionList != null && adPositionList.size > 0) {
                            Admanager.loadReward(
                                this,
                                adPositionList[0],
                                vod_id,
                                vodCollectionList.get(currentPlayingPosition)
                                    .collection_order,
                                object : Admanager.AdCallBack {
                                    override fun onAdShow(adInfo: AdInfo?) {
                                        loadingProgress?.visibility = View.GONE
                                    }

                                    override fun onAdClick() {
                                    }

                                    override fun onAdClose() {
                                        loadingProgress?.visibility = View.VISIBLE
                                        mViewModel.requestGoldUnlock(
                                            this@HomeVodCacheDetailActivity,
                                            this@HomeVodCacheDetailActivity,
                                            type,
                                            vod_id,
                                            collectionBean!!,
                                            loadingProgress,
                                        )
                                    }

                                    override fun onAdVideoCache() {
                                        loadingProgress?.visibility = View.GONE
                                    }

                                    override fun onAdVideoComplete() {
                                    }

                                    override fun onAdFail(code: Int, msg: String?) {
                                        loadingProgress?.visibility = View.VISIBLE
                                        mViewModel.requestGoldUnlock(
                                            this@HomeVodCacheDetailActivity,
                                            this@HomeVodCacheDetailActivity,
                                            3,
                                            vod_id,
                                            collectionBean!!,
                                            loadingProgress,
                                        )
                                    }

                                    override fun onReward(rewardVerify: String?) {
                                    }
                                },
                            )
                        }
                    }
                }
            }
        }
    }
    fun showIsOpenPipDialog() {
        // Shows a bottom dialog that cannot be cancelled by back or outside touches, so the user
        // must press one of its two buttons.
        val view =
            LayoutInflater.from(this).inflate(
                R.layout.dialog_is_open_pip,
                null,
            )
        val tv_sure = view.findViewById<TextView>(R.id.tv_sure)
        val tv_cancel = view.findViewById<TextView>(R.id.tv_cancel)
        isOpenPipDialog =SimpleDialogUtil.createBottomDialog(this, view, false)

        isOpenPipDialog!!.setCanceledOnTouchOutside(false)
        isOpenPipDialog!!.setCancelable(false)
        if (!isFinishing && !isDestroyed)
            isOpenPipDialog!!.show()

        // Sure opens the system page where picture-in-picture is allowed; both close the dialog.
        tv_sure?.funnelClick { onOpenPipSettingsClick(this, it) }
        tv_cancel?.funnelClick { onOpenPipCancelClick(this, it) }
    }
}
