package com.jalrilio.duanju.longvideo.ad

import android.app.Activity
import android.view.View
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.http.api.AdConfigApi
import com.jalrilio.duanju.other.Admanager
import com.jalrilio.duanju.other.MineSpUtils
import com.wangxiong.sdk.view.CustomNativeLoader
import com.yk.e.`object`.AdInfo
import java.lang.ref.WeakReference

/**
 * The app's [IAdSdk] for the long-drama page, on [Admanager]. The rewarded (pre-roll) ad uses the
 * long-drama reward slot (ad_position_13), the pause ad the native slot (ad_position_6); the
 * configured slot's sdk_ad_id stands for the place id. Stats name the video and the episode order
 * that [collectionOrder] gives at the time of the request.
 */
class LongDramaAdSdkImpl(
    private val videoId: Int,
    private val collectionOrder: () -> Int
) : IAdSdk {

    private var activityRef: WeakReference<Activity>? = null
    private var nativeLoader: CustomNativeLoader? = null
    /** Set when an ad flow is released; answers that arrive later are dropped. */
    private var released = false

    private fun rewardPosition(): AdConfigApi.AdPositionBean? =
        MineSpUtils.getAdConfig()?.ad_position_13?.firstOrNull { !it.sdk_ad_id.isNullOrBlank() }

    private fun nativePosition(): AdConfigApi.AdPositionBean? =
        MineSpUtils.getAdConfig()?.ad_position_6?.firstOrNull { !it.sdk_ad_id.isNullOrBlank() }

    override fun showRewardedAd(placeId: String, activity: Activity, listener: RewardedAdListener) {
        activityRef = WeakReference(activity)
        released = false
        val pos = rewardPosition()
        if (pos == null || activity !is AppActivity) {
            listener.onAdError(AdException(AdException.ERROR_AD_NOT_READY, "no reward slot"))
            return
        }
        Admanager.loadReward(activity, pos, videoId, collectionOrder(), object : Admanager.AdCallBack {
            override fun onAdShow(info: AdInfo?) {
                if (!released) listener.onAdShow()
            }

            override fun onReward(info: String?) {
                if (!released) listener.onReward()
            }

            override fun onAdClose() {
                Admanager.setRewardReady(false)
                if (!released) listener.onAdClose()
            }

            override fun onAdFail(code: Int, msg: String?) {
                if (!released) listener.onAdError(AdException(AdException.ERROR_LOAD_FAILED, msg ?: ""))
            }
        })
    }

    override fun loadNativeAd(placeId: String, listener: NativeAdListener) {
        val activity = activityRef?.get() ?: return
        showNativeAd(placeId, activity, { true }, listener)
    }

    override fun showNativeAd(placeId: String, activity: Activity, callback: () -> Boolean, listener: NativeAdListener) {
        activityRef = WeakReference(activity)
        released = false
        val pos = nativePosition()
        if (pos == null || activity !is AppActivity) {
            listener.onAdError(AdException(AdException.ERROR_AD_NOT_READY, "no native slot"))
            return
        }
        nativeLoader?.destroy()
        nativeLoader = Admanager.loadNativeAd(activity, pos, videoId, collectionOrder(), object : Admanager.NativeCallBack {
            override fun onAdLoaded(view: View?) {
                if (released) return
                // The page decides at load time whether the ad is still wanted.
                if (view == null || !callback()) {
                    listener.onAdError(AdException(AdException.ERROR_AD_NOT_READY, "ad not wanted"))
                    return
                }
                listener.onAdLoaded(view)
            }

            override fun onAdShow(info: AdInfo?) {
                if (!released) listener.onAdShow()
            }

            override fun onAdClose() {
                if (!released) listener.onAdClose()
            }

            override fun onAdFail(code: Int, msg: String?) {
                if (!released) listener.onAdError(AdException(AdException.ERROR_LOAD_FAILED, msg ?: ""))
            }
        })
    }

    override fun release() {
        released = true
        nativeLoader?.destroy()
        nativeLoader = null
    }

    /** Ready when the SDK is up, a reward slot is configured and the daily limit is not reached. */
    override fun isAdReady(placeId: String): Boolean =
        Admanager.isRewardReady2() && rewardPosition() != null && !Admanager.isAdLimitReached()

    override fun preloadAd() {
        val activity = activityRef?.get() ?: return
        Admanager.preloadRewardAd(activity)
    }
}
