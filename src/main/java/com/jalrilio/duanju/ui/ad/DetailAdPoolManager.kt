/*
 * Keeps at most one preloaded ad from the ad SDK and shows it once enough requests have been
 * counted. loadAd runs a chain of checks: SDK readiness, stored flags, VIP and timed ad-free
 * status, page type, the earned-count threshold, the failure limit, queue size and any load in
 * flight. It then arms a 20-second timeout, picks an ad position by rotating through the stored
 * config list and starts the matching loader. The loader's callback wraps it in a PoolAd for
 * cacheAd, while SDK failures and the timeout go to onLoadFailed. onRequestAd counts a request and
 * calls tryShowAd, which repeats the checks and then polls and shows the ad once requestCount
 * reaches that ad's required count.
 */
package com.jalrilio.duanju.ui.ad

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import com.StringDecoder
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.http.api.AdConfigApi
import com.jalrilio.duanju.http.api.UserInfoBean
import com.jalrilio.duanju.other.Admanager
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.MineSpUtils
import com.jalrilio.duanju.other.RefreshUserEvent
import com.jalrilio.duanju.other.StatsUtil
import com.wangxiong.sdk.view.CustomNativeLoader
import com.wangxiong.sdk.view.InterstitialAdLoader
import com.wangxiong.sdk.view.RewardVideoLoader
import com.yk.e.`object`.AdInfo
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * pageTypeProvider is read on every load and show check, onShowCallback runs just before a
 * directly shown ad, onCloseCallback runs on every SDK close event, and onNeedConfirm, when given,
 * receives ads of type 1 instead of showing them.
 */
class DetailAdPoolManager(
    private val activity: AppActivity,
    private val pageTypeProvider: () -> Int?,
    private val container: FrameLayout,
    private val onShowCallback: () -> Unit,
    private val onCloseCallback: () -> Unit,
    private val onNeedConfirm: ((PoolAd) -> Unit)? = null,
) {

    /**
     * Wraps one loaded SDK ad together with the request threshold and type read from the config
     * entry used for its load; destroy only drops the wrapper's references to its loader or view.
     */
    interface PoolAd {
        fun getRequiredCount(): Int
        fun getAdType(): Int
        fun isExpired(): Boolean
        fun show()
        fun destroy()
    }

    /**
     * Both loadAd and cacheAd stop at one entry, so the queue works as a single slot.
     */
    private val adQueue = ConcurrentLinkedQueue<PoolAd>()
    /**
     * Counts onRequestAd calls since the last ad taken for showing.
     */
    private var requestCount = 0
    private var adScene = 0
    private var currentIndex = 0
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Counts a failure only if the load is still in flight; cacheAd and onLoadFailed both remove
     * it so it cannot fire after the load has ended.
     */
    private val timeoutTask = Runnable {
        MLog.debug(StringDecoder.d(64003))
        if (loading) onLoadFailed()
    }
    private var loading = false
    /**
     * Consecutive failed loads; at maxFailCount loadAd stops until cacheAd succeeds or tryShowAd
     * resets it on an empty queue or an expired ad.
     */
    private var failCount = 0
    val maxFailCount = 3
    /**
     * Advances on each success and each failure, so the next load reads the next config entry.
     */
    private var rotationIndex = 0
    private val freeTimeHandler = Handler(Looper.getMainLooper())
    /**
     * Keeps at most one expiry callback pending; cleared when that callback runs.
     */
    private var freeTimerScheduled = false

    /**
     * 拉取广告并放入缓存队列
     */
    fun loadAd() {
        // The load is abandoned after starting SDK initialisation, so a later loadAd call has to
        // retry.
        if (!Admanager.isRewardReady2()) {
            MLog.debug(StringDecoder.d(64015))
            Admanager.initSdk { }
            return
        }

        val adFreeTimes = SPUtils.getInstance().getInt(StringDecoder.d(1397), 0)
        if (adFreeTimes != 0) { MLog.debug(StringDecoder.d(64016)); return }

        // 时长免广未过期跳过
        val userInfo = MineSpUtils.getUserInfo()
        if (userInfo?.is_vip() == 1) return
        // Arms the expiry timer so the end of a timed ad-free period triggers a user refresh.
        userInfo?.let { scheduleFreeTimeExpiry(it) }
        if ((userInfo?.getAd_free_seconds() ?: 0) > 0) {
            return
        }

        val pageType = pageTypeProvider()
        if (pageType == 3) { MLog.debug(StringDecoder.d(64017)); return }
        // A stored value that does not parse falls back to 300; with 300 and a stored count of 299
        // the load returns here.
        val frequency = SPUtils.getInstance().getString(StringDecoder.d(1500), StringDecoder.d(1501)).toIntOrNull() ?: 300
        val totalEarned = StatsUtil.getStoredCount()

        if (totalEarned < frequency) { MLog.debug(StringDecoder.d(64018)); return }
        if (failCount >= maxFailCount) { MLog.debug(StringDecoder.d(64019)); return }
        // Any queued ad blocks a new load.
        if (adQueue.size >= 1) { MLog.debug(StringBuilder(StringDecoder.d(64020)).append(adQueue.size).append(StringDecoder.d(64021)).toString()); return }

        // Set before the remaining steps so overlapping calls return early; each path below has to
        // end in cacheAd or onLoadFailed to clear it.
        if (loading) return
        loading = true

        mainHandler.removeCallbacks(timeoutTask)
        mainHandler.postDelayed(timeoutTask, 20000L)

        // A missing config counts as a failure, which also clears loading and cancels the timeout.
        val bean = MineSpUtils.getAdConfig() ?: run { onLoadFailed(); return }

        // All three values index the config list with the same rotationIndex, so they come from
        // one entry.
        val currentPos = getCurrentAdPosition()
        val triggerInterval = getPausePopupInterval()
        val requiredCount = getConfNum()
        MLog.debug(StringBuilder(StringDecoder.d(64022)).append(currentPos).append(StringDecoder.d(64023)).append(triggerInterval).append(StringDecoder.d(64024)).append(requiredCount).toString())

        // A position other than 1, 5, 6 or 10 counts as a failure and advances the rotation.
        when (currentPos) {
            1 -> loadAdPosition1(bean, triggerInterval, requiredCount)
            5 -> loadAdPosition5(bean, triggerInterval, requiredCount)
            6 -> loadAdPosition6(bean, triggerInterval, requiredCount)
            10 -> loadAdPosition10(bean, triggerInterval, requiredCount)
            else -> onLoadFailed()
        }
    }

    /**
     * 根据已缓存广告决定是否展示
     */
    fun tryShowAd() {
        // The same checks as loadAd run here, so while any of them blocks, a cached ad stays
        // queued and unshown.
        val adFreeTimes = SPUtils.getInstance().getInt(StringDecoder.d(1397), 0)
        if (adFreeTimes != 0) return

        // 时长免广未过期直接跳过
        val userInfo = MineSpUtils.getUserInfo()
        if (userInfo?.is_vip() == 1) return
        userInfo?.let { scheduleFreeTimeExpiry(it) }
        if ((userInfo?.getAd_free_seconds() ?: 0) > 0) {
            return
        }

        if (pageTypeProvider() == 3) return

        val frequency = SPUtils.getInstance().getString(StringDecoder.d(1500), StringDecoder.d(1501)).toIntOrNull() ?: 300
        val totalEarned = StatsUtil.getStoredCount()

        if (totalEarned < frequency) return

        // Peeks first so the ad stays queued while requestCount is below its threshold.
        val ad = adQueue.peek()
        if (ad == null) {
            MLog.debug(StringDecoder.d(64009))
            // An empty queue resets failCount, letting loadAd try again after reaching the failure
            // limit.
            failCount = 0
            return
        }

        // With the default required count of 2, the first request leaves the ad queued and the
        // second shows it.
        if (requestCount < ad.getRequiredCount()) return

        val polledAd = adQueue.poll() ?: return

        // 取出的广告可能已过期
        if (polledAd.isExpired()) {
            MLog.debug(StringDecoder.d(64010))
            polledAd.destroy()
            failCount = 0
            return
        }

        MLog.debug(StringDecoder.d(64011))
        requestCount = 0

        // 确认弹窗逻辑
        val confirm = onNeedConfirm
        // The ad type holds the ad_pause_popup value of the entry used for the load; type 1 with a
        // confirm callback is shown directly only if a boolean stored under a key suffixed with
        // the current formatted time is true, otherwise it goes to confirmation.
        if (polledAd.getAdType() == 1 && confirm != null) {
            val scureStr = TimeUtils.getNowString(TimeUtils.getSafeDateFormat(StringDecoder.d(2639)))
            val sKey = StringDecoder.d(64012) + scureStr
            if (SPUtils.getInstance().getBoolean(sKey, false)) {
                onShowCallback()
                polledAd.show()
            } else {
                // The confirm callback takes over showing; onShowCallback is not called on this
                // path.
                confirm(polledAd)
            }
        } else {
            onShowCallback()
            polledAd.show()
        }
    }

    val isLoading: Boolean get() = loading
    val isQueueEmpty: Boolean get() = adQueue.isEmpty()

    fun getRequestCount(): Int = requestCount

    fun getCurrentIndex(): Int = currentIndex

    fun setCurrentIndex(index: Int) {
        currentIndex = index
    }

    fun setRequestCount(count: Int) { requestCount = count }
    /**
     * scene and updateScene both write adScene, which each loader receives.
     */
    var scene: Int
        get() = adScene
        set(value) { adScene = value }

    fun updateScene(value: Int) { adScene = value }

    /**
     * Records the index passed to later loads, counts one request and checks right away whether
     * the cached ad may be shown.
     */
    fun onRequestAd(currentIndex: Int) {
        this.currentIndex = currentIndex
        requestCount++
        MLog.debug(StringBuilder(StringDecoder.d(64014)).append(requestCount).toString())
        tryShowAd()
    }
    /**
     * Setting loading to false means an ad from a load still in flight is destroyed in cacheAd and
     * its failure is ignored in onLoadFailed.
     */
    fun clearAds() {
        freeTimeHandler.removeCallbacksAndMessages(null)
        mainHandler.removeCallbacksAndMessages(null)
        while (adQueue.isNotEmpty()) {
            adQueue.poll()?.destroy()
        }
        loading = false
    }

    // ====== 各 position 广告加载 ======

    private fun loadAdPosition1(bean: AdConfigApi.Bean, adType: Int, requiredCount: Int) {
        // Only the first configured id is used; an absent or empty list counts as a failure.
        val ids = bean.getAd_position_1()?.takeIf { it.isNotEmpty() } ?: run { onLoadFailed(); return }
        // Declared before the call so the PoolAd can capture it; isExpired reports true once
        // destroy has cleared it.
        var loader: RewardVideoLoader? = null
        loader = Admanager.loadSlideReward(activity, ids[0], adScene, currentIndex + 1, object : Admanager.AdCallBack {
            override fun onAdVideoCache() {
                cacheAd(object : PoolAd {
                    override fun getRequiredCount() = requiredCount
                    override fun getAdType() = adType
                    override fun isExpired(): Boolean = loader?.isExpired() ?: true
                    override fun show() { loader?.showAd() }
                    override fun destroy() { loader = null }
                })
            }
            override fun onAdVideoComplete() {}
            override fun onAdFail(code: Int, message: String?) { onLoadFailed() }
            override fun onAdShow(info: AdInfo?) {}
            override fun onAdClick() {}
            override fun onAdClose() { onCloseCallback() }
            override fun onReward(info: String?) {}
        })
    }

    private fun loadAdPosition5(bean: AdConfigApi.Bean, adType: Int, requiredCount: Int) {
        val ids = bean.getAd_position_5()?.takeIf { it.isNotEmpty() } ?: run { onLoadFailed(); return }
        var loader: InterstitialAdLoader? = null
        loader = Admanager.loadInterstitialAd(activity, ids[0], adScene, currentIndex + 1, object : Admanager.InterstitialCallBack {
            override fun onAdLoaded() {
                cacheAd(object : PoolAd {
                    override fun getRequiredCount() = requiredCount
                    override fun getAdType() = adType
                    override fun isExpired(): Boolean = loader?.isExpired() ?: true
                    override fun show() { loader?.showAd() }
                    override fun destroy() { loader = null }
                })
            }
            override fun onAdShow(info: AdInfo?) {}
            override fun onAdVideoStart() {}
            override fun onAdVideoComplete() {}
            override fun onAdFail(code: Int, message: String?) { onLoadFailed() }
            override fun onAdClick() {}
            override fun onAdClose() { onCloseCallback() }
        })
    }

    private fun loadAdPosition6(bean: AdConfigApi.Bean, adType: Int, requiredCount: Int) {
        val ids = bean.getAd_position_6()?.takeIf { it.isNotEmpty() } ?: run { onLoadFailed(); return }
        // The native view is kept apart from the loader and attached to the container only when
        // the pool shows it.
        var nativeLoader: CustomNativeLoader? = null
        var nativeView: android.view.View? = null
        nativeLoader = Admanager.loadNativeAd(activity, ids[0], adScene, currentIndex + 1, object : Admanager.NativeCallBack {
            override fun onAdLoaded(view: android.view.View?) {
                // A load callback with no view counts as a failure.
                if (view != null) {
                    nativeView = view
                    cacheAd(object : PoolAd {
                        override fun getRequiredCount() = requiredCount
                        override fun getAdType() = adType
                        override fun isExpired(): Boolean = nativeLoader?.isExpired() ?: true
                        override fun show() {
                            container.visibility = android.view.View.VISIBLE

                            val lp = android.widget.FrameLayout.LayoutParams(
                                android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                                android.view.ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            lp.gravity = android.view.Gravity.CENTER
                            // Margins in LayoutParams are raw pixels.
                            lp.topMargin = 70

                            // The view is detached from any earlier parent first, because addView
                            // rejects a view that already has one.
                            nativeView?.parent?.let {
                                (it as ViewGroup).removeView(nativeView)
                            }
                            container.addView(nativeView, lp)
                        }
                        override fun destroy() { nativeLoader = null; nativeView = null }
                    })
                } else onLoadFailed()
            }
            override fun onAdShow(info: AdInfo?) {}
            override fun onAdClick() {}
            override fun onAdClose() { onCloseCallback() }
            override fun onAdVideoStart() {}
            override fun onAdVideoComplete() {}
            override fun onAdFail(code: Int, message: String?) { onLoadFailed() }
        })
    }

    private fun loadAdPosition10(bean: AdConfigApi.Bean, adType: Int, requiredCount: Int) {
        // Same flow as position 1, with the position-10 id list.
        val ids = bean.getAd_position_10()?.takeIf { it.isNotEmpty() } ?: run { onLoadFailed(); return }
        var loader: RewardVideoLoader? = null
        loader = Admanager.loadSlideReward(activity, ids[0], adScene, currentIndex + 1, object : Admanager.AdCallBack {
            override fun onAdVideoCache() {
                cacheAd(object : PoolAd {
                    override fun getRequiredCount() = requiredCount
                    override fun getAdType() = adType
                    override fun isExpired(): Boolean = loader?.isExpired() ?: true
                    override fun show() { loader?.showAd() }
                    override fun destroy() { loader = null }
                })
            }
            override fun onAdVideoComplete() {}
            override fun onAdFail(code: Int, message: String?) { onLoadFailed() }
            override fun onAdShow(info: AdInfo?) {}
            override fun onAdClick() {}
            override fun onAdClose() { onCloseCallback() }
            override fun onReward(info: String?) {}
        })
    }

    // ====== 内部方法 ======

    private fun cacheAd(ad: PoolAd) {
        // Also cancels the timeout, so a success cannot later be counted as a failure.
        mainHandler.removeCallbacks(timeoutTask)
        // An ad arriving after a timeout, failure or clearAds finds loading false and is
        // discarded.
        if (!loading) {
            MLog.debug(StringDecoder.d(64006))
            ad.destroy()
            return
        }
        // Guards the single slot again, since loadAd's size check ran before the load started.
        if (adQueue.size >= 1) {
            MLog.debug(StringDecoder.d(64007))
            ad.destroy()
            return
        }
        MLog.debug(StringDecoder.d(64008))
        // Success ends the load, clears the failure streak and moves the rotation on.
        loading = false
        failCount = 0
        rotationIndex++
        adQueue.offer(ad)
    }

    private fun onLoadFailed() {
        mainHandler.removeCallbacks(timeoutTask)
        // A failure after the load has already ended, such as an SDK error following the timeout,
        // is ignored, so one load adds at most one to failCount.
        if (!loading) { MLog.debug(StringDecoder.d(64004)); return }
        MLog.debug(StringDecoder.d(64005))
        loading = false
        // Three consecutive failures block loadAd.
        failCount++
        rotationIndex++
    }

    private fun getCurrentAdPosition(): Int {
        val conf = MineSpUtils.getAdFreeConfList()
        return if (conf.isNullOrEmpty()) {
            // With no stored list, positions cycle 5, 6, 10; rotationIndex 4 gives 4 % 3 = 1,
            // position 6.
            intArrayOf(5, 6, 10)[rotationIndex % 3]
        } else {
            // With a two-entry list, rotationIndex 5 selects entry 1.
            conf[rotationIndex % conf.size].ad_position
        }
    }

    private fun getPausePopupInterval(): Int {
        val conf = MineSpUtils.getAdFreeConfList()
        // No stored list gives 0, which is never type 1, so ads then skip confirmation.
        return if (conf.isNullOrEmpty()) 0
        else conf[rotationIndex % conf.size].ad_pause_popup
    }

    private fun getConfNum(): Int {
        val conf = MineSpUtils.getAdFreeConfList()
        // No stored list requires two requests before showing.
        return if (conf.isNullOrEmpty()) 2
        else conf[rotationIndex % conf.size].num
    }

    /**
     * 调度时长免广过期定时器，到期时发送 RefreshUserEvent 刷新用户信息。
     */
    fun scheduleFreeTimeExpiry(user: UserInfoBean?) {
        // Only periods of 1 to 600 seconds are scheduled; 90 seconds posts the callback after
        // 90000 ms.
        val seconds = user?.getAd_free_seconds() ?: return
        if (seconds < 1 || seconds > 600 || freeTimerScheduled) return
        freeTimerScheduled = true
        MLog.debug(StringBuilder(StringDecoder.d(64013)).append(seconds).append(StringDecoder.d(1459)).toString())
        freeTimeHandler.postDelayed({
            onFreeTimeExpired()
        }, seconds * 1000L)
    }

    private fun onFreeTimeExpired() {
        MLog.debug(StringDecoder.d(64002))
        // Posts RefreshUserEvent(0) on the default EventBus, then allows a new timer to be
        // scheduled.
        EventBus.getDefault().post(RefreshUserEvent(0))
        freeTimerScheduled = false
    }
}
