/*
 * Wraps the WxSDK ad SDK in one process-wide object that initializes it, preloads the reward and
 * interstitial caches, and loads splash, interstitial, reward, slide-reward and native ads. Each
 * load method checks isAdLimitReached before making a request. It then writes a log_type code,
 * plus vod_id and collection, into the caller's AdPositionBean, reports the request through
 * StatsUtil, and wraps the caller's callback so every SDK event is forwarded and reported again on
 * the same item. Shared flags track SDK init, preload loading and ready state, and the cached
 * hot-start splash ad with its container and callback. Splash loading therefore needs a successful
 * initSdk first, and a ready flag stays set until a caller clears it through its setter.
 */
package com.jalrilio.duanju.other

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import com.StringDecoder
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.app.AppApplication
import com.jalrilio.duanju.http.api.AdConfigApi.AdPositionBean
import com.jalrilio.duanju.manager.AdCountManager
import com.wangxiong.sdk.WxSDK
import com.wangxiong.sdk.callBack.InitSdkCallback
import com.wangxiong.sdk.callBack.InterstitialAdCallBack
import com.wangxiong.sdk.callBack.NativeAdCallBack
import com.wangxiong.sdk.callBack.RewardVideoAdCallBack
import com.wangxiong.sdk.callBack.SplashAdCallBack
import com.wangxiong.sdk.view.CustomNativeLoader
import com.wangxiong.sdk.view.InterstitialAdLoader
import com.wangxiong.sdk.view.NativeLoader
import com.wangxiong.sdk.view.RewardVideoLoader
import com.wangxiong.sdk.view.SplashAd
import com.yk.e.adview.OktNativeAdViewBinder
import com.yk.e.callBack.MainCustomNativeAdCallBack
import com.yk.e.callBack.MainPreloadAdCallback
import com.yk.e.`object`.AdInfo
import evbelor.vfito.StringConcat

/**
 * All state lives in plain vars on a Kotlin object, so there is one copy per process, shared by
 * every activity that loads or shows ads.
 */
object Admanager {

    /**
     * Set by the initSdk callbacks and by setSdkInitialized. Only loadSplashAd and
     * preloadHotSplash check it; the other load methods go straight to the SDK. isRewardReady2
     * also returns this flag.
     */
    private var sdkInitialized = false
    /**
     * Becomes true when preloadRewardAd succeeds and stays true until setRewardReady(false); while
     * it is true, preloadRewardAd returns at once.
     */
    private var rewardReady = false
    /**
     * Read and written only through setSlideRewardReady and isSlideRewardReady; nothing in this
     * object changes it otherwise.
     */
    private var slideRewardReady = false
    /**
     * Becomes true when preloadInterstitialAd succeeds and blocks further preloads until
     * setInterstitialReady(false) is called.
     */
    private var interstitialReady = false
    /**
     * Touched only by setSplashCached and isSplashCached.
     */
    private var splashCached = false

    // 广告实例缓存
    private var rewardVideoLoader: RewardVideoLoader? = null

    // 热启动开屏广告缓存
    private var hotSplashAd: SplashAd? = null
    /**
     * Detached FrameLayout that preloadHotSplash creates and hands to the SplashAd. Code that
     * shows the hot splash fetches it with getSplashContainer. It is cleared on close or failure.
     */
    private var splashContainer: FrameLayout? = null
    /**
     * Target of the hot-splash wrapper callback. Any event that fires before setSplashCallBack is
     * called is dropped by the safe calls.
     */
    private var splashCallBack: SplashCallBack? = null


    //加载状态
    private var rewardLoading = false
    /**
     * Both loading flags are set true when a preload starts and set false in both preload
     * outcomes. This keeps a second preload from starting while one is in flight.
     */
    private var interstitialLoading = false

    // 初始化
    fun initSdk(callback: (Boolean)->Unit) {

        // If init already succeeded, the callback gets true synchronously and the SDK is not
        // contacted. Otherwise the answer arrives later from the listener. Calls made while a
        // first init is still pending each start another WxSDK.initSdk, because the flag flips
        // only on success.
        if (!sdkInitialized) {
            val listener = object : InitSdkCallback {
                override fun onInitFailed(code: Int, msg: String?) {
                    // A failure leaves the flag false, so the next initSdk call tries again.
                    sdkInitialized = false
                    callback.invoke(false)
                }

                override fun onInitSuccess() {
                    MLog.errorValue(StringDecoder.d(79360))
                    sdkInitialized = true
                    callback.invoke(true)
                }
            }
            // Init uses the application object from AppApplication.sApplication rather than an
            // activity. The debug flag is set right after the init request is issued.
            WxSDK.initSdk(AppApplication.sApplication, listener)
            WxSDK.setDebugFlag(true)
        } else {
            callback.invoke(true)
        }
    }

    // 开屏
    fun loadSplashAd(
        activity: AppActivity,
        item: AdPositionBean,
        container: FrameLayout?,
        callBack: SplashCallBack
    ): SplashAd? {
        // Checks run in this order: SDK init, container, daily limit. Only the limit case calls
        // callBack.onAdFail; the first two return null without any callback, so the caller must
        // check the return value.
        if (!sdkInitialized) {
            MLog.errorValue(StringDecoder.d(79400))
            return null
        }
        if (container == null) return null
        if (isAdLimitReached()) {
            callBack.onAdFail(-1, StringDecoder.d(79402))
            return null
        }
        val sdkAdId = item.sdk_ad_id
        MLog.errorValue(StringBuilder(StringDecoder.d(79406)).append(sdkAdId).toString())
        // Log type 4 marks the request, as the inline comments in the other loaders note. A splash
        // has no video, so vod_id and collection are zeroed, and the splash callbacks below do not
        // set them again.
        item.log_type = 4
        item.vod_id = 0
        item.collection = 0
        StatsUtil.reportAdAction(activity,item)
        // Every callback captures and mutates this same item object, so each report carries
        // whatever fields the latest event left on it.
        val splashAd = SplashAd(activity, item.sdk_ad_id, container, object : SplashAdCallBack {
            override fun onAdClick() {
                MLog.errorValue(StringDecoder.d(79384))
                callBack.onAdClick()
                item.log_type = 3
                StatsUtil.reportAdAction(activity,item)
            }

            override fun onAdClose() {
                MLog.errorValue(StringDecoder.d(79385))
                callBack.onAdClose()
                item.log_type = 5
                StatsUtil.reportAdAction(activity,item)
                // Closing a splash bumps the AdCountManager daily count. That counter is separate
                // from the SPUtils counter that isAdLimitReached reads.
                AdCountManager.INSTANCE.incrementDailyCount()
            }

            override fun onAdComplete() {
                MLog.errorValue(StringDecoder.d(79386))
                callBack.onAdComplete()
            }

            override fun onAdFail(code: Int, msg: String?) {
                // A failure increments the SPUtils counter behind isAdLimitReached. It then
                // reports log_type from classifyAdError, is_success 0, and the SDK error code in
                // ad_id. ad_err_msg keeps its previous value when msg is null.
                incrementAdCount(msg)
                MLog.errorValue(StringBuilder(StringDecoder.d(79387)).append(code).append(StringDecoder.d(79364)).append(msg).toString())
                callBack.onAdFail(code, msg)
                item.log_type = classifyAdError(msg)
                item.is_success = 0
                item.ad_id = code
                if (msg != null) item.ad_err_msg = msg
                StatsUtil.reportAdAction(activity,item)
            }

            override fun onAdLoaded() {
                MLog.errorValue(StringDecoder.d(79388))
                callBack.onAdLoaded()
            }

            override fun onAdShow(info: AdInfo?) {
                MLog.errorValue(StringDecoder.d(79389))
                callBack.onAdShow(info)
                item.log_type = 2
                StatsUtil.reportAdAction(activity,item)
            }

            override fun onAdSkipped() {
                MLog.errorValue(StringDecoder.d(79390))
                callBack.onAdSkipped()
            }
        })
        // loadAd starts before setLoadTimeOut(4) is applied. The returned SplashAd lets the caller
        // keep or destroy it.
        splashAd.loadAd()
        splashAd.setLoadTimeOut(4)
        return splashAd
    }

    // 热启动开屏预加载
    fun preloadHotSplash(activity: AppActivity) {
        // Besides SDK init, this needs a stored ad config with an ad_position_4 list whose first
        // entry has a non-empty sdk_ad_id; any gap makes the call a silent no-op.
        if (!sdkInitialized) {
            MLog.errorValue(StringDecoder.d(79400))
            return
        }

        //获取广告配置 顺便获取开屏广告的ID
        val adConfig = MineSpUtils.getAdConfig() ?: return

        val adList = adConfig.ad_position_4 ?: return

        val item = adList.firstOrNull() ?: return
        if (TextUtils.isEmpty(item.sdk_ad_id)) return
        // A cached ad that has not expired is kept as is. A missing or expired one is destroyed
        // and replaced together with a fresh container.
        if (hotSplashAd != null && !hotSplashAd!!.isExpired) {
            return  // 已缓存且未过期
        }
        hotSplashAd?.destroy()
        hotSplashAd = null
        splashContainer = null

        // The container is created with the activity's context but is not attached to any parent
        // here.
        splashContainer = FrameLayout(activity)
        // loadSplashAd returns null when the limit is reached. That path first calls onAdFail
        // below, which clears both fields, and then the null return is assigned.
        hotSplashAd = loadSplashAd(activity, item, splashContainer, object : SplashCallBack {
            override fun onAdClick() {
                splashCallBack?.onAdClick()
            }

            override fun onAdClose() {
                // Clearing the cache on close or failure lets the next preloadHotSplash build a
                // new ad instead of returning early at the expiry check.
                hotSplashAd = null
                splashContainer = null
                splashCallBack?.onAdClose()
            }

            override fun onAdComplete() {
                splashCallBack?.onAdComplete()
            }

            override fun onAdFail(code: Int, msg: String?) {
                MLog.infoValue(StringBuilder(StringDecoder.d(79391)).append(code).append(StringDecoder.d(79392)).append(msg).toString())
                hotSplashAd = null
                splashContainer = null
                splashCallBack?.onAdFail(code, msg)
            }

            // A load is only logged; it is not forwarded to splashCallBack.
            override fun onAdLoaded() {
                MLog.infoValue(StringDecoder.d(79393))
            }

            override fun onAdShow(info: AdInfo?) {
                splashCallBack?.onAdShow(info)
            }

            override fun onAdSkipped() {
                splashCallBack?.onAdSkipped()
            }
        })

    }

    /**
     * These accessors let the showing code take the cached ad and container. setHotSplashAd(null)
     * clears the cache without calling destroy.
     */
    fun getHotSplashAd(): SplashAd? = hotSplashAd

    fun setHotSplashAd(ad: SplashAd?) {
        hotSplashAd = ad
    }

    // getSplashContainer
    fun getSplashContainer(): FrameLayout? {
        return splashContainer
    }

    fun setSplashContainer(container: FrameLayout?) {
        splashContainer = container
    }

    // getSplashCallBack
    fun getSplashCallBack(): SplashCallBack? {
        return splashCallBack
    }

    // 设置开屏回调
    fun setSplashCallBack(callBack: SplashCallBack?) {
        this.splashCallBack = callBack
    }


    // 全屏
    fun loadInterstitialAd(
        activity: AppActivity,
        item: AdPositionBean,
        vodId: Int,
        collection: Int,
        callBack: InterstitialCallBack
    ): InterstitialAdLoader? {
        // Interstitials skip the SDK-init check; only the limit is tested, and the method returns
        // null when the limit is hit.
        if (isAdLimitReached()) {
            callBack.onAdFail(-1, StringDecoder.d(79402))
            return null
        }
        val sdkAdId = item.sdk_ad_id
        MLog.errorValue(StringBuilder(StringDecoder.d(79403)).append(sdkAdId).toString())
        
        item.log_type = 4 //请求广告
        item.vod_id = vodId
        item.collection = collection
        StatsUtil.reportAdAction(activity,item)
        
        val interstitialAdLoader = InterstitialAdLoader(activity,
            item.sdk_ad_id, object : InterstitialAdCallBack {
                override fun onAdClick() {
                    MLog.errorValue(StringDecoder.d(79361))
                    callBack.onAdClick()
                    item.log_type = 3
                    // vod_id and collection are written again in each callback because the item
                    // object may be reused by another load with different values before this event
                    // fires. Rewriting them keeps each report tied to this load.
                    item.vod_id = vodId
                    item.collection = collection
                    StatsUtil.reportAdAction(activity,item)
                }

                override fun onAdClose() {
                    MLog.errorValue(StringDecoder.d(79362))
                    callBack.onAdClose()
                    item.log_type = 5
                    item.vod_id = vodId
                    item.collection = collection
                    StatsUtil.reportAdAction(activity,item)
                }

                override fun onAdFail(code: Int, msg: String?) {
                    // As with splash, a failure counts toward the limit that isAdLimitReached
                    // checks.
                    incrementAdCount(msg)
                    MLog.errorValue(StringBuilder(StringDecoder.d(79363)).append(code).append(StringDecoder.d(79364)).append(msg).toString())
                    callBack.onAdFail(code, msg)
                    item.log_type = classifyAdError(msg)
                    item.is_success = 0
                    item.ad_id = code
                    item.vod_id = vodId
                    item.collection = collection
                    if (msg != null) item.ad_err_msg = msg
                    StatsUtil.reportAdAction(activity,item)
                }

                override fun onAdLoaded() {
                    MLog.errorValue(StringDecoder.d(79365))
                    callBack.onAdLoaded()
                }

                override fun onAdShow(info: AdInfo?) {
                    MLog.errorValue(StringDecoder.d(79366))
                    callBack.onAdShow(info)
                    item.log_type = 2
                    item.vod_id = vodId
                    item.collection = collection
                    StatsUtil.reportAdAction(activity,item)
                }

                override fun onAdVideoComplete() {
                    MLog.errorValue(StringDecoder.d(79367))
                    callBack.onAdVideoComplete()
                }

                override fun onAdVideoStart() {
                    MLog.errorValue(StringDecoder.d(79368))
                    callBack.onAdVideoStart()
                }
            })
        // The loader is not stored in this object; only the caller holds a reference to it.
        interstitialAdLoader.loadAd()
        return interstitialAdLoader
    }

    // 预加载视频点击全屏
    fun preloadInterstitialAd(activity:Activity,count: Int = 0) {
        // Returns if a preload is running or one has already succeeded. Ready stays true until
        // setInterstitialReady(false) is called.
        if (interstitialLoading || interstitialReady) {
            MLog.errorValue(StringBuilder(StringDecoder.d(79398)).append(interstitialLoading).append(StringDecoder.d(79399)).append(interstitialReady).toString())
            return
        }
        // The flag is set before the SDK request, so a call that arrives during the request is
        // rejected by the guard above.
        interstitialLoading = true
        val preloadCallback = object : MainPreloadAdCallback {
            override fun onSucceeded() {
                setInterstitialLoading(false)
                setInterstitialReady(true)
                MLog.errorValue(StringDecoder.d(79395))
            }

            override fun onFailed() {
                setInterstitialLoading(false)
                setInterstitialReady(false)
                MLog.errorValue(StringBuilder(StringDecoder.d(79394)).append(count).toString())
                // Example: a first call with count 0 fails and retries with count 1; if that also
                // fails, it stops. At most two requests follow one outside call, and activity is
                // used only to pass into the retry.
                if (count < 1) { // 最多重试 1 次
                    preloadInterstitialAd(activity,count + 1)
                }
            }
        }
        // Unlike preloadRewardAd, no initAdCache call comes before this preload.
        WxSDK.preloadInterstitialAd(preloadCallback)
    }

    // 激励
    fun loadReward(
        activity: AppActivity,
        item: AdPositionBean,
        vodId: Int,
        collection: Int,
        callBack: AdCallBack
    ) {
        // Reward loads also skip the SDK-init check and are gated only by the limit.
        if (isAdLimitReached()) {
            callBack.onAdFail(-1, StringDecoder.d(79402))
            return
        }
        MLog.errorValue(StringDecoder.d(79409))
        
        item.log_type = 4 //请求广告
        item.vod_id = vodId
        item.collection = collection
        StatsUtil.reportAdAction(activity,item)
        
        // The loader goes into the shared field and replaces any earlier one. onAdVideoCache reads
        // the field when it fires, so it shows whichever loader the field holds at that moment.
        rewardVideoLoader = RewardVideoLoader(
            activity, item.sdk_ad_id, object : RewardVideoAdCallBack {
                override fun onAdClick() {
                    callBack.onAdClick()
                    item.log_type = 3
                    item.vod_id = vodId
                    item.collection = collection
                    StatsUtil.reportAdAction(activity,item)
                }

                override fun onAdClose() {
                    callBack.onAdClose()
                    item.log_type = 5
                    item.vod_id = vodId
                    item.collection = collection
                    StatsUtil.reportAdAction(activity,item)

                    // Only a reward close, not a slide-reward close, bumps the AdCountManager
                    // daily count.
                    AdCountManager.INSTANCE.incrementDailyCount()
                }

                override fun onAdFail(code: Int, msg: String?) {
                    incrementAdCount(msg)
                    callBack.onAdFail(code, msg)
                    MLog.errorValue(StringDecoder.d(79383))
                    item.log_type = classifyAdError(msg)
                    item.is_success = 0
                    item.ad_id = code
                    item.vod_id = vodId
                    item.collection = collection
                    if (msg != null) item.ad_err_msg = msg
                    StatsUtil.reportAdAction(activity,item)
                }

                override fun onAdShow(info: AdInfo?) {
                    callBack.onAdShow(info)

                    item.log_type = 2
                    item.vod_id = vodId
                    item.collection = collection
                    StatsUtil.reportAdAction(activity,item)
                }

                // This reward shows itself once its video is cached, so the caller does not call
                // showAd.
                override fun onAdVideoCache() {
                    callBack.onAdVideoCache()
                    // The cached reward is shown at once only when AppUtils.isAppForeground() returns
                    // true.
                    if (AppUtils.isAppForeground()) {
                        rewardVideoLoader?.showAd()
                    } else {
                        // 回到前台时展示当前缓存的广告
                        val loader = rewardVideoLoader
                        AppUtils.registerAppStatusChangedListener(object : Utils.OnAppStatusChangedListener {
                            override fun onForeground(activity: Activity?) {
                                loader?.showAd()
                                // The listener unregisters itself right after showing.
                                AppUtils.unregisterAppStatusChangedListener(this)
                            }

                            override fun onBackground(activity: Activity?) {}
                        })
                    }
                }

                override fun onAdVideoComplete() {
                    callBack.onAdVideoComplete()
                }

                override fun onReward(info: String?) {
                    callBack.onReward(info)
                }
            })
        // Here the timeout is set before loadAd, which is the reverse of the splash order.
        rewardVideoLoader?.setLoadTimeOut(10)
        rewardVideoLoader?.loadAd()
    }

    /** 根据错误信息分类：包含特定关键字用 6，其他用 1 */
    private fun classifyAdError(msg: String?): Int =
        if (msg != null && msg.contains(StringDecoder.d(79410), ignoreCase = true)) 6 else 1

    // 滑动激励
    fun loadSlideReward(
        activity: AppActivity,
        item: AdPositionBean,
        vodId: Int,
        collection: Int,
        callBack: AdCallBack
    ): RewardVideoLoader? {
        // Slide rewards are gated by the limit only.
        if (isAdLimitReached()) {
            callBack.onAdFail(-1, StringDecoder.d(79402))
            return null
        }
        MLog.errorValue(StringDecoder.d(79429))
        
        item.log_type = 4 //请求广告
        item.vod_id = vodId
        item.collection = collection
        StatsUtil.reportAdAction(activity,item)
        
        // A local loader that is not stored in rewardVideoLoader, so getRewardVideoLoader and
        // loadReward's cache handling never see it; the caller gets it only as the return value.
        val rewardVideoLoader = RewardVideoLoader(
            activity, item.sdk_ad_id, object : RewardVideoAdCallBack {
                override fun onAdClick() {
                    callBack.onAdClick()
                    item.log_type = 3
                    item.vod_id = vodId
                    item.collection = collection
                    StatsUtil.reportAdAction(activity,item)
                }

                // Closing here reports log_type 5 but does not touch AdCountManager.
                override fun onAdClose() {
                    callBack.onAdClose()
                    item.log_type = 5
                    item.vod_id = vodId
                    item.collection = collection
                    StatsUtil.reportAdAction(activity,item)
                }

                // Failures here are reported but do not call incrementAdCount, so they leave the
                // limit counter unchanged.
                override fun onAdFail(code: Int, msg: String?) {
                    callBack.onAdFail(code, msg)
                    MLog.errorValue(StringDecoder.d(79383))
                    item.log_type = classifyAdError(msg)
                    item.is_success = 0
                    item.ad_id = code
                    item.vod_id = vodId
                    item.collection = collection
                    if (msg != null) item.ad_err_msg = msg
                    StatsUtil.reportAdAction(activity,item)
                }

                override fun onAdShow(info: AdInfo?) {
                    callBack.onAdShow(info)

                    item.log_type = 2
                    item.vod_id = vodId
                    item.collection = collection
                    StatsUtil.reportAdAction(activity,item)
                }

                // The cache event is only forwarded; nothing in this method calls showAd on this
                // loader.
                override fun onAdVideoCache() {
                    callBack.onAdVideoCache()
                }

                override fun onAdVideoComplete() {
                    callBack.onAdVideoComplete()
                }

                override fun onReward(info: String?) {
                    callBack.onReward(info)
                }
            })
        rewardVideoLoader.setLoadTimeOut(10)
        rewardVideoLoader.loadAd()
        return rewardVideoLoader
    }

    // native
    fun loadNativeAd(
        activity: AppActivity,
        item: AdPositionBean,
        vodId: Int,
        collection: Int,
        callBack: NativeCallBack
    ): CustomNativeLoader? {
        // Custom native loads are gated by the limit only and return null when it is hit.
        if (isAdLimitReached()) {
            callBack.onAdFail(-1, StringDecoder.d(79402))
            return null
        }
        MLog.errorValue(StringDecoder.d(79411))
        
        item.log_type = 4 //请求广告
        item.vod_id = vodId
        item.collection = collection
        StatsUtil.reportAdAction(activity,item)

        // Click, close, fail and show follow the same reporting pattern as the other loaders:
        // log_type 3, 5, classifyAdError and 2.
        val mainCallBack = object : MainCustomNativeAdCallBack {
            override fun onAdClick() {
                MLog.errorValue(StringDecoder.d(79369))
                callBack.onAdClick()
                item.log_type = 3
                item.vod_id = vodId
                item.collection = collection
                StatsUtil.reportAdAction(activity,item)
            }

            override fun onAdClose() {
                MLog.errorValue(StringDecoder.d(79370))
                callBack.onAdClose()
                item.log_type = 5
                item.vod_id = vodId
                item.collection = collection
                StatsUtil.reportAdAction(activity,item)
            }

            override fun onAdFail(code: Int, msg: String?) {
                incrementAdCount(msg)
                MLog.errorValue(StringBuilder(StringDecoder.d(79371)).append(code).append(StringDecoder.d(79364)).append(msg).toString())
                callBack.onAdFail(code, msg)
                item.log_type = classifyAdError(msg)
                item.is_success = 0
                item.ad_id = code
                item.vod_id = vodId
                item.collection = collection
                if (msg != null) item.ad_err_msg = msg
                StatsUtil.reportAdAction(activity,item)
            }

            override fun onAdLoaded(view: View?) {
                MLog.errorValue(StringDecoder.d(79372))
                callBack.onAdLoaded(view)
            }

            override fun onAdShow(info: AdInfo?) {
                MLog.errorValue(StringDecoder.d(79373))
                callBack.onAdShow(info)
                item.log_type = 2
                item.vod_id = vodId
                item.collection = collection
                StatsUtil.reportAdAction(activity,item)
            }

            // Video start and complete are only logged here and are not forwarded to the
            // NativeCallBack, unlike in loadNativeLoaderAd.
            override fun onAdVideoComplete() {
                MLog.errorValue(StringDecoder.d(79374))
            }

            override fun onAdVideoStart() {
                MLog.errorValue(StringDecoder.d(79375))
            }

        }
        val customNativeLoader =
            CustomNativeLoader(
                activity, item.sdk_ad_id, mainCallBack)
        // The builder argument and each setter take resource IDs looked up by name in the app's
        // package with Resources.getIdentifier, which returns 0 when no resource of that name and
        // type exists. All the setters share one type argument, and the builder argument uses
        // another. Renaming one of these resources breaks the lookup without a compile error.
        val mainNativeAdViewBinder = OktNativeAdViewBinder.Builder(
            activity.resources.getIdentifier(
                StringDecoder.d(79412), StringDecoder.d(1345), activity.packageName
            )
        )
            .setTitleTextViewId(
                activity.resources.getIdentifier(
                    StringDecoder.d(79413), StringDecoder.d(745), activity.packageName
                )
            )
            .setBodyTextViewId(
                activity.resources.getIdentifier(
                    StringDecoder.d(79414), StringDecoder.d(745), activity.packageName
                )
            )
            .setAdvertiserTextViewId(
                activity.resources.getIdentifier(
                    StringDecoder.d(79415), StringDecoder.d(745), activity.packageName
                )
            )
            .setIconImageViewId(
                activity.resources.getIdentifier(
                    StringDecoder.d(79416), StringDecoder.d(745), activity.packageName
                )
            )
            .setMediaContentViewGroupId(
                activity.resources.getIdentifier(
                    StringDecoder.d(79417), StringDecoder.d(745), activity.packageName
                )
            )
            .setOptionsContentViewGroupId(
                activity.resources.getIdentifier(
                    StringDecoder.d(79418), StringDecoder.d(745), activity.packageName
                )
            )
            .setStarRatingContentViewGroupId(
                activity.resources.getIdentifier(
                    StringDecoder.d(79419), StringDecoder.d(745), activity.packageName
                )
            )
            .setCloseImageViewId(
                activity.resources.getIdentifier(
                    StringDecoder.d(40814), StringDecoder.d(745), activity.packageName
                )
            )
            .setCallToActionTextViewId(
                activity.resources.getIdentifier(
                    StringDecoder.d(79420), StringDecoder.d(745), activity.packageName
                )
            )
            .setAdDomainTextViewId(
                activity.resources.getIdentifier(
                    StringDecoder.d(79421), StringDecoder.d(745), activity.packageName
                )
            )
            .setAdFromTextViewId(
                activity.resources.getIdentifier(
                    StringDecoder.d(79422), StringDecoder.d(745), activity.packageName
                )
            )
            .setAdWarningTextViewId(
                activity.resources.getIdentifier(
                    StringDecoder.d(79423), StringDecoder.d(745), activity.packageName
                )
            )
            .build()
        // The binder is attached before loadAd is called.
        customNativeLoader.setViewBinder(mainNativeAdViewBinder)
        customNativeLoader.loadAd()
        return customNativeLoader
    }

    // native
    fun loadNativeLoaderAd(
        activity: AppActivity,
        item: AdPositionBean,
        vodId: Int,
        collection: Int,
        callBack: NativeCallBack
    ): NativeLoader? {
        // The plain native loader is also gated only by the limit.
        if (isAdLimitReached()) {
            callBack.onAdFail(-1, StringDecoder.d(79402))
            return null
        }
        MLog.errorValue(StringDecoder.d(79430))
        
        item.log_type = 4 //请求广告
        item.vod_id = vodId
        item.collection = collection
        StatsUtil.reportAdAction(activity,item)
        
        val nativeAdCallBack = object : NativeAdCallBack {
            override fun onAdClick() {
                MLog.errorValue(StringDecoder.d(79376))
                callBack.onAdClick()
                
                item.log_type = 3
                item.vod_id = vodId
                item.collection = collection
                StatsUtil.reportAdAction(activity,item)
            }

            override fun onAdClose() {
                MLog.errorValue(StringDecoder.d(79377))
                callBack.onAdClose()

                item.log_type = 5
                item.vod_id = vodId
                item.collection = collection
                StatsUtil.reportAdAction(activity,item)
            }

            override fun onAdFail(code: Int, msg: String?) {
                incrementAdCount(msg)
                MLog.errorValue(StringBuilder(StringDecoder.d(79378)).append(code).append(StringDecoder.d(79364)).append(msg).toString())
                callBack.onAdFail(code, msg)

                item.log_type = classifyAdError(msg)
                item.is_success = 0
                item.ad_id = code
                item.vod_id = vodId
                item.collection = collection
                if (msg != null) item.ad_err_msg = msg
                StatsUtil.reportAdAction(activity,item)
            }

            override fun onAdLoaded(view: View?) {
                MLog.errorValue(StringDecoder.d(79379))

                callBack.onAdLoaded(view)
            }

            override fun onAdShow(info: AdInfo?) {
                MLog.errorValue(StringDecoder.d(79380))
                callBack.onAdShow(info)
                item.log_type = 2
                item.vod_id = vodId
                item.collection = collection
                StatsUtil.reportAdAction(activity,item)
            }

            override fun onAdVideoComplete() {
                MLog.errorValue(StringDecoder.d(79381))
                callBack.onAdVideoComplete()
            }

            override fun onAdVideoStart() {
                MLog.errorValue(StringDecoder.d(79382))
                callBack.onAdVideoStart()
            }

        }
        // No view binder is set on this loader; the view passed to onAdLoaded goes straight to the
        // caller.
        val nativeLoader = NativeLoader(activity, item.sdk_ad_id, nativeAdCallBack)
        nativeLoader.loadAd()
        return nativeLoader
    }

    // 检查状态
    fun isRewardReady(): Boolean = rewardReady
    /**
     * Despite its name, this returns sdkInitialized, not rewardReady.
     */
    fun isRewardReady2(): Boolean = sdkInitialized
    fun isInterstitialReady(): Boolean = interstitialReady
    // 检查或者状态
    fun isSlideRewardReady(): Boolean = slideRewardReady
    /**
     * The loading getters expose the guard flags that the two preload methods check and clear.
     */
    fun isRewardLoading(): Boolean = rewardLoading
    fun isInterstitialLoading(): Boolean = interstitialLoading


    // 状态
    fun setRewardReady(ready: Boolean) {
        rewardReady = ready
    }

    fun setSlideRewardReady(ready: Boolean) {
        slideRewardReady = ready
    }

    fun setInterstitialReady(ready: Boolean) {
        interstitialReady = ready
    }

    fun setInterstitialLoading(loading: Boolean) {
        interstitialLoading = loading
    }

    fun setSplashCached(cached: Boolean) {
        splashCached = cached
    }

    fun isSplashCached(): Boolean = splashCached

    // set
    fun setRewardLoading(loading: Boolean) {
        rewardLoading = loading
    }

    fun setSdkInitialized(initialized: Boolean) {
        // Overrides the flag without contacting the SDK. Setting it true makes initSdk answer true
        // at once and lets the splash paths pass their init check.
        sdkInitialized = initialized
    }

    fun getRewardVideoLoader(): RewardVideoLoader? = rewardVideoLoader

    fun setRewardVideoLoader(loader: RewardVideoLoader?) {
        // Replaces the field that loadReward's onAdVideoCache reads when its video is cached.
        rewardVideoLoader = loader
    }

    /**
     * 预加载激励广告
     * @param count 重试次数计数器（调用方无需传入）
     */
    fun preloadRewardAd(activity: Activity,count: Int = 0) {
        // Same guard as preloadInterstitialAd: a running or already successful reward preload
        // makes this a no-op.
        if (rewardLoading || rewardReady) {
            MLog.errorValue(StringBuilder(StringDecoder.d(79427)).append(rewardLoading).append(StringDecoder.d(79428)).append(rewardReady).toString())
            return
        }
        rewardLoading = true
        // The ad cache is initialized with the activity each time the guard passes, before the
        // reward preload request.
        WxSDK.initAdCache(activity)
        val preloadCallback = object : MainPreloadAdCallback {
            override fun onSucceeded() {
                setRewardLoading(false)
                setRewardReady(true)
                MLog.errorValue(StringDecoder.d(79397))
            }

            override fun onFailed() {
                setRewardLoading(false)
                setRewardReady(false)
                MLog.errorValue(StringBuilder(StringDecoder.d(79396)).append(count).toString())
                // Example: count 0 fails, so it retries once with count 1; a second failure ends
                // the chain with both flags false.
                if (count < 1) { // 最多重试 1 次
                    preloadRewardAd(activity,count + 1)
                }
            }
        }
        WxSDK.preloadRewardAd(preloadCallback)
    }

    // 管理程序级广告展示限制
// 默认最大展示次数
    private const val DEFAULT_AD_LIMIT = 100

    // 判断广告展示是否已超限
    fun isAdLimitReached(): Boolean {
        // The limit is read from the default SPUtils store. If nothing is stored, it falls back to
        // 100.
        val maxLimit = SPUtils.getInstance()
            .getInt(StringDecoder.d(73397), DEFAULT_AD_LIMIT)
        // The counter key is a fixed prefix plus SPKey.getCurrentDate(). When currentKey changes,
        // lookups hit a new key, and that key's count starts at 0.
        val currentKey = SPKey.getCurrentDate()

        // 拼接计数 key
        val countKey = StringConcat.concatStrings(
            StringDecoder.d(79404),
            currentKey
        )
        // A key that was never written reads as 0, so each new getCurrentDate() value starts with
        // a fresh count.
        val currentCount = SPUtils.getInstance()
            .getInt(countKey, 0)

        // Example with a limit of 100: a count of 99 passes and 100 blocks. A stored limit of 0
        // blocks every load.
        if (currentCount >= maxLimit) {
            // 已达上限时打印日志
            MLog.errorValue(StringBuilder(StringDecoder.d(79424)).append(currentCount).append(StringDecoder.d(79425)).append(maxLimit).append(StringDecoder.d(79426)).toString())
            return true
        }
        return false
    }

    // 增加广告计数
    fun incrementAdCount(msg: String?) {
        // Builds the same prefix-plus-date key as isAdLimitReached; both places must change
        // together or the counter and the check drift apart.
        val currentKey = SPKey.getCurrentDate()
        val countKey = StringConcat.concatStrings(StringDecoder.d(79404), currentKey)
        // Read-modify-write: a stored 7 becomes 8, and a missing key becomes 1.
        val count = SPUtils.getInstance().getInt(countKey, 0) + 1
        // With isCommit false, SPUtils uses SharedPreferences apply, so the value is visible in
        // memory at once while the disk write happens asynchronously.
        SPUtils.getInstance().put(countKey, count, false)
        MLog.errorValue(StringBuilder(StringDecoder.d(79405)).append(count).toString())
    }

    /**
     * Empty default bodies let callers override only the events they need. loadReward and
     * loadSlideReward both take this type.
     */
    interface AdCallBack : RewardVideoAdCallBack {
        override fun onReward(info: String?) {}
        override fun onAdVideoComplete() {}
        override fun onAdVideoCache() {}
        override fun onAdFail(code: Int, msg: String?) {}
        override fun onAdShow(info: AdInfo?) {}
        override fun onAdClose() {}
        override fun onAdClick() {}
    }

    /**
     * Used both by callers of loadSplashAd and by the wrapper that preloadHotSplash passes in.
     */
    interface SplashCallBack : SplashAdCallBack {
        override fun onAdClick() {}
        override fun onAdShow(info: AdInfo?) {}
        override fun onAdLoaded() {}
        override fun onAdComplete() {}
        override fun onAdFail(code: Int, msg: String?) {}
        override fun onAdClose() {}
        override fun onAdSkipped() {}
    }

    /**
     * Callers of loadInterstitialAd implement this type, again overriding only the events they
     * care about.
     */
    interface InterstitialCallBack : InterstitialAdCallBack {
        override fun onAdVideoStart() {}
        override fun onAdVideoComplete() {}
        override fun onAdFail(code: Int, msg: String?) {}
        override fun onAdLoaded() {}
        override fun onAdShow(info: AdInfo?) {}
        override fun onAdClose() {}
        override fun onAdClick() {}
    }

    /**
     * Shared by loadNativeAd and loadNativeLoaderAd, though only the latter forwards the video
     * start and complete events.
     */
    interface NativeCallBack : NativeAdCallBack {
        override fun onAdVideoComplete() {}
        override fun onAdFail(code: Int, msg: String?) {}
        override fun onAdLoaded(view: View?) {}
        override fun onAdShow(info: AdInfo?) {}
        override fun onAdClose() {}
        override fun onAdClick() {}
        override fun onAdVideoStart() {}
    }
}
