/*
 * Decides whether a native ad may be shown, using the user's entitlement and a 5-second cooldown,
 * then asks the SDK for it and relays its callbacks to the caller's listener. The showing flag is
 * set by showNativeAd and cleared by hideAd, so callbacks that arrive after hiding are dropped or
 * reported as errors. The caller places a loaded view with attachAdView. Rewarded pre-roll ads are
 * wrapped as a suspend call.
 */
package com.jalrilio.duanju.longvideo.ad

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.StringDecoder
import com.jalrilio.duanju.other.MineSpUtils
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class LongDramaAdController(
    private val activity: Activity,
    private val adSdk: IAdSdk
) {
    private val placementId = StringDecoder.decode(28241)
    private val adUnitId = StringDecoder.decode(28242)

    private var lastShowTime = 0L
    // Minimum time between two native ad shows
    private val cooldownMillis = 5_000L

    /**
     * Read by the SDK callbacks and shouldShowAd to spot results that arrive after hideAd.
     */
    private var showing = false


    fun showNativeAd(
        container: ViewGroup,
        listener: NativeAdListener?
    ) {
        // Set before the entitlement and cooldown checks, so it stays true even when the request
        // is rejected below.
        showing = true
        if (!isAdRequired()) {
            listener?.onAdError(AdException(
                AdException.ERROR_FREQUENCY_CAPPED,
                StringDecoder.decode(28243)
            ))
            return
        }

        // The cooldown counts from the last onAdShow, not the last request: a show at 10,000 ms
        // rejects a request made at 13,000 ms, since 3,000 < 5,000.
        if (System.currentTimeMillis() - lastShowTime < cooldownMillis) {
            listener?.onAdError(AdException(
                AdException.ERROR_FREQUENCY_CAPPED,
                StringDecoder.decode(28244)
            ))
            return
        }

        // The container stays empty and hidden until the caller hands the loaded view to
        // attachAdView.
        container.removeAllViews()
        container.visibility = View.GONE

        adSdk.showNativeAd(
            adUnitId,
            activity, this::shouldShowAd,
            object : NativeAdListener {
                override fun onAdLoaded(adView: View) {
                    // A view that loads after hideAd reaches the caller as a load failure, not as
                    // a view.
                    if (!showing) {
                        listener?.onAdError(AdException(
                            AdException.ERROR_LOAD_FAILED,
                            StringDecoder.decode(28239)
                        ))
                        return
                    }
                    listener?.onAdLoaded(adView)
                }

                override fun onAdShow() {
                    if (!showing) return
                    lastShowTime = System.currentTimeMillis()
                    listener?.onAdShow()
                }

                override fun onAdClose() {
                    listener?.onAdClose()
                }

                override fun onAdError(e: AdException) {
                    listener?.onAdError(e)
                }

            }
        )
    }

    private fun shouldShowAd(): Boolean {
        return showing && isAdRequired()
    }



    fun attachAdView(container: ViewGroup, adView: View) {
        container.removeAllViews()
        container.addView(adView)
        container.visibility = View.VISIBLE
    }

    fun releaseAd(container: ViewGroup?) {
        // Releases the current ad and starts preloading the next one before clearing the
        // container.
        adSdk.release()
        adSdk.preloadAd()
        container?.removeAllViews()
    }



    /**
     * Returns true on reward, false when the ad closes without it, and throws the SDK's
     * AdException on error.
     */
    suspend fun showPreRollAdSuspend(showCall: () -> Unit) : Boolean {
        // Resumes on the first of reward, close or error; the isActive checks drop later
        // callbacks, so a reward followed by a close yields true.
        return suspendCancellableCoroutine { cont ->
            adSdk.showRewardedAd(placementId, activity, object : RewardedAdListener {
                override fun onAdShow() {
                    showCall()
                }

                override fun onAdClose() {
                    if (cont.isActive) {
                        cont.resume(false)
                    }
                }

                override fun onReward() {
                    if (cont.isActive) {
                        cont.resume(true)
                    }
                }

                override fun onAdError(e: AdException) {
                    if (cont.isActive) {
                        cont.resumeWithException(e)
                    }
                }
            })
            // Cancelling the waiting coroutine releases the SDK's ad.
            cont.invokeOnCancellation {
                adSdk.release()
            }
        }
    }


    fun destroyAd() {
        adSdk.release()
    }

    fun isAdReady(): Boolean {
        return adSdk.isAdReady(placementId)
    }

    fun hideAd(container: ViewGroup) {
        showing = false
        adSdk.preloadAd()
        container.removeAllViews()
        container.visibility = View.GONE
    }

    // Ads are required unless the user is VIP or still has ad-free time left
    fun isAdRequired(): Boolean {
        val user = MineSpUtils.getUserInfo()
        // A missing user counts as non-VIP with zero ad-free seconds, so ads are required.
        val isVip = (user?.is_vip ?: 0) == 1
        val adFreeSeconds = user?.ad_free_seconds ?: 0
        return !isVip && adFreeSeconds <= 0
    }
}
