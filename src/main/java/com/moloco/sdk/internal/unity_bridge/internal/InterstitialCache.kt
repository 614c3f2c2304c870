package com.moloco.sdk.internal.unity_bridge.internal

import android.os.Handler
import android.os.Looper
import com.StringDecoder
import com.moloco.sdk.internal.unity_bridge.MolocoUnityLoadCallback
import com.moloco.sdk.internal.unity_bridge.MolocoUnityShowCallback
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.InterstitialAd
import com.moloco.sdk.publisher.InterstitialAdShowListener
import com.moloco.sdk.publisher.MediationInfo
import com.moloco.sdk.publisher.Moloco
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError
import io.ktor.util.collections.ConcurrentMap

/**
 * This class is responsible for creating/loading/showing Moloco Interstitial Ads.
 * Creating, loading and showing must be called on a thread that has a [Looper];
 * callbacks are posted back to that thread.
 */
internal class InterstitialCache {

    // Map for ad caching. key is adUnitId; value is the loaded InterstitialAd
    private val adCache = ConcurrentMap<String, InterstitialAd>()

    /**
     * Create and load an Interstitial ad asynchronously.
     */
    fun loadInterstitial(
        mediation: String,
        adUnitId: String,
        adm: String,
        callback: MolocoUnityLoadCallback
    ) {
        // The handler is taken on the calling thread before the asynchronous create, so every load
        // callback is posted back to that thread even if the create callback arrives on another.
        val mainHandler: Handler = createMainHandler()
        Moloco.createInterstitial(MediationInfo(mediation), adUnitId) { ad, createAdError ->
            onAdCreated(mainHandler, this, adUnitId, adm, callback, ad, createAdError)
        }
    }

    /**
     * This method must be run on a thread that has a [Looper].
     */
    fun createMainHandler(): Handler {
        // Throws IllegalStateException when the calling thread has no Looper.
        return Handler(
            checkNotNull(Looper.myLooper()) {
                "${StringDecoder.decode(81497)}${Thread.currentThread()}${StringDecoder.decode(81498)}"
            }
        )
    }

    fun loadAd(
        interstitialAd: com.moloco.sdk.publisher.InterstitialAd,
        adUnitId: String,
        adm: String,
        handler: Handler,
        callback: MolocoUnityLoadCallback
    ) {
        // Reuse a cached ad that is already loaded; otherwise destroy the cached one and load the new ad.
        val cachedAd: com.moloco.sdk.publisher.InterstitialAd? = adCache[adUnitId]
        // A cached ad that is still loaded wins: the newly created ad is destroyed unloaded and success
        // is reported for the cached one.
        if (cachedAd != null) {
            if (cachedAd.isLoaded) {
                // Success is posted rather than called directly, so the callback always runs
                // asynchronously on the handler thread, as it does on a fresh load.
                handler.post {
                    notifyLoadSuccess(
                        callback,
                        adUnitId
                    )
                }
                interstitialAd.destroy()
                return
            } else {
                // The destroyed ad stays in the map until a later successful load for this id
                // replaces it.
                cachedAd.destroy()
            }
        }
        interstitialAd.load(
            adm,
            object : AdLoad.Listener {
                override fun onAdLoadSuccess(ad: MolocoAd) {
                    // Only successful loads are cached, so a failed load leaves any earlier entry
                    // for this id in place.
                    adCache[adUnitId] = interstitialAd
                    handler.post {
                        notifyLoadSuccess(callback, adUnitId)
                    }
                }

                override fun onAdLoadFailed(adLoadError: MolocoAdError) {
                    handler.post {
                        notifyLoadFailed(callback, adUnitId, adLoadError)
                    }
                }
            }
        )
    }

    /**
     * Show Interstitial ad with [adUnitId].
     */
    fun showInterstitial(adUnitId: String, callback: MolocoUnityShowCallback) {
        // If interstitial ad is already loaded for this id, show it.
        //  Otherwise, destroy the cached ad, if any, and report a show failure.
        val handler: Handler = createMainHandler()
        // Showing needs a loaded ad; a missing or unloaded one gives a show failure with a fixed
        // message instead of an error object.
        val ad: InterstitialAd? = adCache[adUnitId]
        if (ad != null && ad.isLoaded) {
            ad.show(
                InterstitialShowListener(handler, callback)
            )
        } else {
            ad?.destroy()
            handler.post {
                notifyShowFailed(callback, adUnitId)
            }
        }
    }

    /**
     * Posts each show event to the handler of the thread that called showInterstitial. Clicks are
     * dropped.
     */
    private class InterstitialShowListener(
        val handler: Handler,
        val callback: MolocoUnityShowCallback
    ) : InterstitialAdShowListener {
        override fun onAdShowSuccess(ad: MolocoAd) {
            handler.post { notifyShowSuccess(callback, ad) }
        }

        override fun onAdShowFailed(adShowError: MolocoAdError) {
            handler.post { notifyShowFailed(callback, adShowError) }
        }

        override fun onAdClicked(ad: MolocoAd) {
            // Clicks are not forwarded to the callback.
        }

        override fun onAdHidden(ad: MolocoAd) {
            handler.post { notifyHidden(callback, ad) }
        }

        companion object {
            private fun notifyShowSuccess(callback: MolocoUnityShowCallback, ad: MolocoAd) {
                callback.onAdShowSuccess(ad.adUnitId)
            }

            private fun notifyShowFailed(
                callback: MolocoUnityShowCallback,
                adShowError: MolocoAdError
            ) {
                callback.onAdShowFailed(adShowError.adUnitId, adShowError.toString())
            }

            private fun notifyHidden(callback: MolocoUnityShowCallback, ad: MolocoAd) {
                callback.onAdHidden(ad.adUnitId)
            }

            private fun notifyClicked(callback: MolocoUnityShowCallback, ad: MolocoAd) {
                callback.onAdClicked(ad.adUnitId)
            }
        }
    }

    companion object {
        /**
         * Kept static and given the cache explicitly, so the create callback reaches loadAd on the
         * same cache.
         */
        private fun onAdCreated(
            handler: Handler,
            interstitialCache: InterstitialCache,
            adUnitId: String,
            adm: String,
            callback: MolocoUnityLoadCallback,
            ad: InterstitialAd?,
            createAdError: MolocoAdError.AdCreateError?
        ) {
            if (createAdError != null) {
                handler.post {
                    notifyLoadFailed(
                        callback,
                        adUnitId,
                        createAdError
                    )
                }
            } else {
                // Without a create error the ad is expected to be present.
                interstitialCache.loadAd(ad as InterstitialAd, adUnitId, adm, handler, callback)
            }
        }

        private fun notifyLoadSuccess(callback: MolocoUnityLoadCallback, adUnitId: String) {
            callback.onAdLoadSuccess(adUnitId)
        }

        /**
         * Chosen at compile time when the error is an AdCreateError. Both overloads pass the
         * error's toString() as the message.
         */
        private fun notifyLoadFailed(
            callback: MolocoUnityLoadCallback,
            adUnitId: String,
            loadError: MolocoAdError.AdCreateError
        ) {
            callback.onAdLoadFailed(adUnitId, loadError.toString())
        }

        private fun notifyLoadFailed(
            callback: MolocoUnityLoadCallback,
            adUnitId: String,
            loadError: MolocoAdError
        ) {
            callback.onAdLoadFailed(adUnitId, loadError.toString())
        }

        private fun notifyShowFailed(callback: MolocoUnityShowCallback, adUnitId: String) {
            callback.onAdShowFailed(adUnitId, StringDecoder.decode(81495))
        }
    }
}
