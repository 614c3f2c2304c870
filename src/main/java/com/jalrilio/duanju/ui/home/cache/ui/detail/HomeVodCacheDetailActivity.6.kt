package com.jalrilio.duanju.ui.home.cache.ui.detail

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.media3.exoplayer.ExoPlayer

import com.StringDecoder
import com.blankj.utilcode.util.SPUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.vm.BaseVmActivity
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.MineSpUtils
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.ui.home.bean.VodCollectionBean
import com.jalrilio.duanju.ui.home.bean.VodItemBean
import com.jalrilio.duanju.ui.home.cache.cache3.VideoCacheManager
import com.jalrilio.duanju.ui.home.cache.cache3.VideoPlayerManager
import com.jalrilio.duanju.ui.home.cache.ui.adapter.SinglePlayerCacheDetailAdapter
import com.jalrilio.duanju.widget.TaskFloatView
import com.wangxiong.sdk.view.CustomNativeLoader
import com.wangxiong.sdk.view.InterstitialAdLoader
import com.wangxiong.sdk.view.NativeLoader
import com.wangxiong.sdk.view.RewardVideoLoader

import kotlin.jvm.internal.Ref

class HomeVodCacheDetailActivity : BaseVmActivity<HomeVodCacheDetailViewModel>(), View.OnClickListener {

    private var vod_id = 0
    private val urlMap = mutableMapOf<Int, String>()
    private var lookCurrentTime: Long = 0
    private var type10LookCurrentTime: Long = 0
    private var firstFrameTime: Long = 0
    private var loadStartTime: Long = 0
    private var vodCache = false
    private lateinit var cacheManager: VideoCacheManager
    private var vodCollectionList = ArrayList<VodCollectionBean>()
    private lateinit var playerManager: VideoPlayerManager

    private var viewHolder: SinglePlayerCacheDetailAdapter.VideoViewHolder? = null

    // 当前播放位置
    private var currentPlayingPosition: Int = -1
    // 播放器监听，用于 OSD 播放状态同步
    private var currentListeningPlayer: ExoPlayer? = null
    private var currentListeningPosition: Int = -1

    // 已观看集数（用于广告插入策略）
    private var episodesWatchedSinceLastAd: Int = 0
    private var localLookCurrentTime: Long = 0
    // 广告插入位置 index
    private var adConfIndex: Int = 0

    private var nativeAdContainer: FrameLayout? = null
    private var preloadedNativeView: View? = null
    private var preloadedNativeLoader: CustomNativeLoader? = null
    private var preloadedWxNativeView: View? = null
    private var preloadedWxNativeLoader: NativeLoader? = null
    private var preloadedRewardLoader: RewardVideoLoader? = null
    private var isRewardAdLoaded = false
    private var preloadedInterstitialLoader: InterstitialAdLoader? = null
    private var isInterstitialAdLoaded = false
    private var isAdShowing = false
    private var isAdComingPromptCancelled = false

    private var vodDetailBean: VodItemBean? = null

    /**
     * Marks the first rendered frame: it resets all watch-time baselines to now and reports the
     * first-frame delay with type 2.
     */
    private fun setFirstLoading() {
        val currentTimeMillis = System.currentTimeMillis()
        lookCurrentTime = currentTimeMillis //设置调用时间节点为首次播放
        type10LookCurrentTime = currentTimeMillis //设置调用时间节点为首次播放
        localLookCurrentTime = currentTimeMillis
        //首次播放耗时
        firstFrameTime = currentTimeMillis - loadStartTime
        loadStartTime = 0
        try {
            // The bounds check keeps the list lookups below from throwing when no episode is
            // selected (-1) or the list has shrunk.
            if (currentPlayingPosition >= 0 && currentPlayingPosition < vodCollectionList.size) {
                // vodCache is refreshed only when a URL is known for this position; otherwise it
                // keeps its previous value.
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
                    context = this,
                    vodId = vod_id,
                    vodCollectionId = vodCollectionList[currentPlayingPosition].id,
                    vodCollection = vodCollectionList[currentPlayingPosition].collection_order,
                    timeout = firstFrameTime,
                    vodCache = vodCache,
                    type = 2
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Moves the single shared playerListener to the given player and syncs the float view's
     * progress state with that player.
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
            // The float view's progress state is set to match whether the player is already
            // playing when the listener is attached.
            taskFloatView?.isProgressActive = player.isPlaying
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
        // A null userInfo counts as a non-VIP user.
        if (userInfo?.is_vip == 1) return false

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
        // If the stored threshold is not an integer, 300 is used.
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
        if (userInfo?.is_vip == 1) {
            return
        }

        // 检查用户是否有无广告免费时长
        if (userInfo != null) {
            // This runs before ad_free_seconds is read below.
            checkAdFreeCountdown(userInfo)
            if (userInfo.ad_free_seconds > 0) {
                MLog.errorValue(StringDecoder.decode(1498) + userInfo.ad_free_seconds + StringDecoder.decode(1512))
                return
            }
        }

        // 实时判断是否应该显示广告
        // adConfIndex = 当前广告索引（从0开始，对应第几次广告）
        val currentAdIndex = adConfIndex
        if (!shouldShowAdNow(currentAdIndex)) {
            // 尚未到广告展示时机，确保预加载已启动
            preloadNextAd()
            return
        }

        val activity = this
        // The player is fetched before the ad so the callbacks can pause the episode that is
        // currently playing.
        val player = playerManager.getPlayer(currentPlayingPosition)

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
        var adShown = false
        when (adType) {
            1 -> {
                // 激励视频广告
                if (isRewardAdLoaded && preloadedRewardLoader != null) {
                    // An expired ad is dropped and adShown stays false, so the preload at the end
                    // refills the slot.
                    if (preloadedRewardLoader?.isExpired == true) {
                        MLog.errorValue(StringDecoder.decode(1522))
                        preloadedRewardLoader = null
                        isRewardAdLoaded = false
                    } else {
                        // The loader is copied into a local for the callback because the field is
                        // cleared right below. This keeps the same preloaded ad from being shown
                        // twice.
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
                        showAdCallback.element = { showWxNativeAdOverlay(activity, player, view) }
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
                                // The container is created once and reused. It is black, clickable
                                // and focusable so touches do not reach the player underneath.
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
                                // This margin is in raw pixels, not dp.
                                topMargin = 70
                            }
                            (view?.parent as ViewGroup?)?.removeView(view)
                            nativeAdContainer?.addView(view, params)
                        }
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
        // Only in this branch do the counter reset and the index advance. In the cancelled-prompt
        // path they are left unchanged here.
        if (adShown) {
            if (pausePopupFlag == 1) {
                // If the user cancelled the earlier prompt, playback is paused and the pause
                // prompt is shown first. The ad callback runs only through showAdPauseResult.
                if (isAdComingPromptCancelled) {
                    isAdComingPromptCancelled = false
                    viewHolder?.adComingPromptLayout?.visibility = View.GONE
                    player?.pause()
                    logAdPlayerState(StringDecoder.decode(1523))
                    showAdPausePrompt(currentAdIndex) { isWatchFull ->
                        showAdPauseResult(activity, showAdCallback, isWatchFull)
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
            preloadNextAd()
        }
    }
}
