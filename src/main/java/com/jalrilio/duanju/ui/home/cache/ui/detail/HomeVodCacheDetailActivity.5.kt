package com.jalrilio.duanju.ui.home.cache.ui.detail

import android.content.Intent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.StringDecoder
import com.blankj.utilcode.util.SPUtils
import com.jalrilio.duanju.app.vm.BaseVmActivity
import com.jalrilio.duanju.database.LookHistoryDao
import com.jalrilio.duanju.other.Admanager
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.MineSpUtils
import com.jalrilio.duanju.other.SPKey
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.ui.home.bean.VodCollectionBean
import com.jalrilio.duanju.ui.home.bean.VodItemBean
import com.jalrilio.duanju.ui.home.cache.cache3.VideoPlayerManager
import com.hjq.base.BaseActivity
import com.safedk.android.utils.Logger
import com.wangxiong.sdk.view.CustomNativeLoader
import com.wangxiong.sdk.view.InterstitialAdLoader
import com.wangxiong.sdk.view.NativeLoader
import com.wangxiong.sdk.view.RewardVideoLoader
import com.yk.e.`object`.AdInfo
import evbelor.vfito.AdLogger
import evbelor.vfito.StringConcatenator

class HomeVodCacheDetailActivity : BaseVmActivity<HomeVodCacheDetailViewModel>(), View.OnClickListener {

    @JvmField
    var collection_id = 0
    @JvmField
    var vod_id = 0

    private lateinit var playerManager: VideoPlayerManager
    private var currentPlayingPosition: Int = -1 // 当前播放位置

    private var vodCollectionList: ArrayList<VodCollectionBean> = ArrayList()

    private var lookContentTime: Long = 0L
    private var lookCurrentTime: Long = 0L

    // 本地时长打点（用于 addCount）
    private var localLookContentTime: Long = 0L
    private var localLookCurrentTime: Long = 0L

    // 类型10 曝光停留计时（按秒上报）
    private var type10LookContentTime: Long = 0L
    private var type10LookCurrentTime: Long = 0L

    /**
     * Folds the running segment into the accumulated time. For example, 1200 ms stored plus 1300
     * ms since the segment started gives 2500 ms, which is reported as 2 s because the division
     * truncates.
     */
    private fun reportType10ExposureAction() {
        var total = type10LookContentTime
        if (type10LookCurrentTime > 0) {
            total += System.currentTimeMillis() - type10LookCurrentTime
        }
        // Nothing is reported or reset when no time has built up. Both timers go back to 0
        // afterwards, so timing stays stopped until type10LookCurrentTime is set again.
        if (total > 0) {
            StatsUtil.reportType10Exposure(this, 11, vod_id, collection_id, (total / 1000).toInt(), "")
            type10LookContentTime = 0L
            type10LookCurrentTime = 0L
        }
    }

    // 预加载广告相关
    private var preloadedRewardLoader: RewardVideoLoader? = null
    private var isRewardAdLoaded = false
    private var isRewardPreloading = false

    private var preloadedInterstitialLoader: InterstitialAdLoader? = null
    private var isInterstitialAdLoaded = false
    private var isInterstitialPreloading = false

    private var preloadedNativeView: View? = null
    private var isNativePreloading = false

    private var preloadedNativeLoader: CustomNativeLoader? = null

    // type=12 信息流预加载
    private var preloadedWxNativeLoader: NativeLoader? = null
    private var preloadedWxNativeView: View? = null

    private var adConfIndex = 0

    /**
     * 预加载下一个广告（失败时继续尝试下一条，最多尝试3条广告，带防重复检查）
     */
    private fun preloadNextAd(retryCount: Int = 0) {
        // icon_type=3：不触发任何预加载
        if (vodDetailBean?.icon_type == 3) {
            MLog.e(StringDecoder.d(1496))
            return
        }

        // 限制：最多尝试3条广告
        if (retryCount >= 3) {
            MLog.e(StringDecoder.d(1497))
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
                MLog.e("${StringDecoder.d(1498)}${userInfo.ad_free_seconds}${StringDecoder.d(1499)}")
                return
            }
        }

        // 读取预加载所需的最低观看秒数，无法解析时为300
        val minAdSeconds = SPUtils.getInstance().getString(StringDecoder.d(1500), StringDecoder.d(1501))!!.toIntOrNull() ?: 300

        val totalWatchSeconds = StatsUtil.getStoredCount()
        MLog.e("${StringDecoder.d(1502)}$minAdSeconds")

        // 检查是否达到最低观看时长
        if (totalWatchSeconds < minAdSeconds) {
            MLog.e(StringDecoder.d(1503))
            return
        }

        // Only 1, 10, 5, 6 and 12 are handled. Any other value falls through both when blocks and
        // preloads nothing.
        var adCount = getNextAdPositionType()

        // 严格防重复：每种广告类型都必须单例
        when (adCount) {
            // Types 1 and 10 share the reward flags and preloadedRewardLoader. At most one reward
            // ad of either type is in flight or cached at a time.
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

            // Types 6 and 12 share isNativePreloading. A native load of either type blocks the
            // other until it finishes or fails.
            6 -> {
                // 信息流广告：如果已经在预加载或已经预加载了，直接返回
                if (isNativePreloading || preloadedNativeView != null) {
                    return
                }
                if (preloadedNativeLoader != null) {
                    return
                }
            }

            // Checking the loader too blocks a new request while one is still in flight. The
            // loader is stored as soon as the load starts, before any view arrives.
            12 -> {
                // type=12 信息流：如果已经在预加载或已经预加载了，直接返回
                if (isNativePreloading || preloadedWxNativeView != null || preloadedWxNativeLoader != null) {
                    return
                }
            }
        }

        // A missing config advances the index but does not retry, so no further attempt is made
        // until the next call.
        val adConf = MineSpUtils.getAdConfig() ?: run {
            adConfIndex++
            return
        }

        MLog.e("${StringDecoder.d(1504)}$adCount")

        when (adCount) {
            1 -> { // 激励广告
                // The flags are set before the load starts, so a reentrant call sees it as in
                // progress. Each failure path clears them again.
                isRewardPreloading = true
                isRewardAdLoaded = false
                val ad_positionList = adConf.ad_position_1
                if (ad_positionList != null && ad_positionList.isNotEmpty()) {
                    // Only the first configured position is used.
                    val ad_position = ad_positionList[0]
                    preloadedRewardLoader = Admanager.loadSlideReward(
                        activity = this,
                        ad_position = ad_position,
                        vod_id = vod_id,
                        collection_order = currentPlayingPosition + 1,
                        rewardVideoCallBack = object :
                            Admanager.AdCallBack {
                            override fun onAdClick() {}
                            override fun onAdShow(adInfo: AdInfo?) {}
                            override fun onAdFail(
                                errorCode: Int,
                                errorMsg: String?
                            ) {
                                // Clearing the state before retrying lets the next call pass the
                                // duplicate guard.
                                isRewardPreloading = false
                                isRewardAdLoaded = false
                                preloadedRewardLoader = null
                                adConfIndex++
                                preloadNextAd(retryCount + 1)
                            }

                            override fun onAdVideoCache() {
                                // Only a cached video counts as loaded. Until then
                                // isRewardPreloading keeps blocking new reward requests.
                                isRewardPreloading = false
                                isRewardAdLoaded = true
                                MLog.e(StringDecoder.d(1446))
                            }

                            override fun onAdVideoComplete() {}
                            override fun onAdClose() {
                                closeAdOverlay()
                            }

                            override fun onReward(info: String?) {}
                        })
                } else {
                    // The flag set above is cleared here before moving on to the next attempt.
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
                        ad_position = ad_position,
                        vod_id = vod_id,
                        collection_order = currentPlayingPosition + 1,
                        rewardVideoCallBack = object : Admanager.AdCallBack {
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
                                MLog.e(StringDecoder.d(1454))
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
                        ad_position = ad_position,
                        vod_id = vod_id,
                        collection_order = currentPlayingPosition + 1,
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

                            // The state flips to loaded only here, so the interstitial guard
                            // blocks new requests from the start of loading until a failure clears
                            // the flags.
                            override fun onAdLoaded() {
                                isInterstitialPreloading = false
                                isInterstitialAdLoaded = true
                                MLog.e(StringDecoder.d(1448))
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
                        ad_position = ad_position,
                        vod_id = vod_id,
                        collection_order = currentPlayingPosition + 1,
                        nativeCallBack = object : Admanager.NativeCallBack {
                            override fun onAdLoaded(view: View?) {
                                isNativePreloading = false
                                MLog.e(StringDecoder.d(1452))
                                // The loader stays set after a successful load, so later type 12
                                // preloads stay blocked while the loaded ad remains stored.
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
                        ad_position = ad_position,
                        vod_id = vod_id,
                        collection_order = currentPlayingPosition + 1,
                        nativeCallBack = object : Admanager.NativeCallBack {
                            override fun onAdLoaded(view: View?) {
                                isNativePreloading = false
                                MLog.e(StringDecoder.d(1450))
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
        val prefix = SPKey.getKeyPrefix()
        val channelId = com.jalrilio.duanju.app.AppApplication.getLoadingState()
        // The counter and the time key include the channel id, so each channel keeps its own count
        // and last-shown time.
        val keyCount = StringConcatenator.concat(prefix, StringDecoder.d(1456), channelId)
        val shownTimeKey = StringConcatenator.concat(prefix, StringDecoder.d(1457), channelId)
        val spu = SPUtils.getInstance()
        val current = spu.getInt(keyCount, 0)
        // With false, SPUtils writes through apply rather than commit, so the write is
        // asynchronous and not confirmed.
        spu.put(keyCount, current + 1, false)
        spu.put(shownTimeKey, System.currentTimeMillis(), false)
    }

    private var vodDetailBean: VodItemBean? = null
    private var rvHomeList: ViewPager2? = null

    /**
     * 上报指定剧集页的观看时长
     * @param page 剧集页索引
     */
    private fun reportAndSaveWatchDuration(page: Int) {
        // An out-of-range page is ignored and leaves all accumulated time in place for the next
        // call.
        if (page < 0 || page >= vodCollectionList.size) {
            return
        }

        // 计算总观看时长：累积时长 + 当前播放时长（如果在播放中）
        var finalWatchDuration = lookContentTime
        // A positive lookCurrentTime means a segment is running. For example, 2000 ms stored plus
        // 4500 ms running gives 6500 ms, reported as 6 s.
        if (lookCurrentTime > 0) {
            finalWatchDuration += (System.currentTimeMillis() - lookCurrentTime)
        }
        // playerManager 未初始化时抛出异常
        playerManager

        // Intervals of 3 s or less are not reported and not reset, so they keep adding up into the
        // next call.
        if (vodDetailBean != null && finalWatchDuration > 3000L) {
            // 获取播放记录信息（用于上报）
            val player = playerManager.getPlayer(page)
            var savedLookPosition = 0L
            var duration = 0L

            // 获取播放进度和总时长（ms）
            if (player != null) {
                val getter = player.contentPosition
                // Non-positive position or duration values are treated as 0 rather than sent as
                // they are.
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
                // History is used only when its collection_order equals the page index. Otherwise
                // position and duration stay 0.
                if (savedHistory != null && savedHistory.collection_order == page) {
                    savedLookPosition = savedHistory.look_position
                    duration = savedHistory.duration
                }
            }

            // A single timestamp ends both the reported segment and the local segment, and it also
            // starts the next ones, so no time is counted twice or lost between them.
            val finalVideoLastTime = System.currentTimeMillis()

            // 上报剧集观看时长
            StatsUtil.reportVodPlayDuration(
                context = this,
                vod_id = vod_id,
                collection_id = collection_id,
                collection_order = vodCollectionList[page].collection_order,
                look_position = (savedLookPosition / 1000).toInt(),
                // ms -> s
                look_duration = (finalWatchDuration / 1000).toInt(),
                // ms -> s
                duration = (duration / 1000).toInt(),
                // ms -> s
                is_free = false
            )
            MLog.logWithTag(StringDecoder.d(1369), "${StringDecoder.d(1505)}$finalWatchDuration")

            // This runs after the duration report, following the same call order each time.
            checkLongDramaUnlockAfterWatchReport()

            // 本地时长打点：上报后累计本地观看秒数
            var localDurationToReport = localLookContentTime
            if (localLookCurrentTime > 0) {
                localDurationToReport += (finalVideoLastTime - localLookCurrentTime)
            }
            val durationSecToReport = (localDurationToReport / 1000).toInt()
            // Sub-second local time is dropped here and is not carried over, because the local
            // accumulator is reset below either way.
            if (durationSecToReport > 0) {
                StatsUtil.addCountAndNotify(durationSecToReport, this)
            }
            // 重置累积时长，下一区间重新累计
            lookContentTime = 0L
            localLookContentTime = 0L
            // If playback is still running, a new segment starts now. If it is paused, the timers
            // stay at 0 until playback starts them again.
            if (lookCurrentTime > 0) {
                lookCurrentTime = finalVideoLastTime
                localLookCurrentTime = finalVideoLastTime
            }
        }
    }

    private fun setAdPromptSwipeEnabled(enabled: Boolean) {
        // This blocks only user swipes on the pager. Page changes made in code still work.
        rvHomeList?.isUserInputEnabled = enabled
    }

    companion object {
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
    }

}
