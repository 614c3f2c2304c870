package com.moloco.sdk.internal.publisher

import android.content.Context
import com.moloco.sdk.acm.recorder.MetricsRecorder
import com.moloco.sdk.internal.ApiEnvelope
import com.moloco.sdk.internal.client_metrics_data.ClientMetricsData
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.AdShowListener
import com.moloco.sdk.publisher.Banner
import com.moloco.sdk.publisher.BannerAdShowListener
import com.moloco.sdk.publisher.InterstitialAd
import com.moloco.sdk.publisher.InterstitialAdShowListener
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.RewardedInterstitialAd
import com.moloco.sdk.publisher.RewardedInterstitialAdShowListener
import com.moloco.sdk.publisher.createAdInfo

/**
 * Stand-in for the SDK's interstitial, rewarded and banner ads, whose renderers are not in the tree:
 * a load takes the bid from the bid response through [AdRepository] and ends through
 * [PublisherAdFactory]'s load handle; a show has nothing to draw the creative, so it fails.
 */
internal class PublisherBidLoad(private val adUnitId: String, private val adFormat: AdFormatType) {
    private val metricsRecorder: MetricsRecorder = MetricsRecorder.get()
    private val timer = metricsRecorder.startTimerEvent(ClientMetricsData.CREATE_TO_LOAD.eventName)

    @Volatile
    var loadedAd: MolocoAd? = null

    fun load(bidResponseJson: String, listener: AdLoad.Listener?) {
        val handle = PublisherAdFactory.createAdLoadHandle(listener, timer, adFormat, metricsRecorder)
        when (val result = AdRepository().loadBid(adUnitId, bidResponseJson)) {
            is ApiEnvelope.Success -> {
                val ad = createAdInfo(adUnitId, result.value.price, result.value.currency)
                loadedAd = ad
                handle.onAdLoadSuccess(ad, result.value.bid.markup)
            }
            is ApiEnvelope.Failure -> handle.onLoadError(result.value, null)
        }
    }

    fun show(listener: AdShowListener?) {
        // Own plain descriptions: no renderer for the creative is in this build.
        val description = if (loadedAd == null) "ad is not loaded" else "no renderer for the ad in this build"
        listener?.onAdShowFailed(MolocoAdError("", adUnitId, MolocoAdError.ErrorType.AD_SHOW_ERROR, description))
    }
}

/** The interstitial and rewarded ad of [Moloco.createInterstitial]/[Moloco.createRewardedInterstitial]. */
internal class PublisherFullscreenAd(adUnitId: String, adFormat: AdFormatType) : InterstitialAd, RewardedInterstitialAd {
    private val bidLoad = PublisherBidLoad(adUnitId, adFormat)

    override val isLoaded: Boolean
        get() = bidLoad.loadedAd != null

    override fun load(bidResponseJson: String, listener: AdLoad.Listener?) = bidLoad.load(bidResponseJson, listener)

    override fun show(listener: InterstitialAdShowListener?) = bidLoad.show(listener)

    override fun show(listener: RewardedInterstitialAdShowListener?) = bidLoad.show(listener)

    override fun destroy() {
        bidLoad.loadedAd = null
    }
}

/** The banner (banner, tablet banner or MREC) of Moloco's banner create calls. */
internal class PublisherBanner(context: Context, adUnitId: String) : Banner(context) {
    private val bidLoad = PublisherBidLoad(adUnitId, AdFormatType.BANNER)

    override var adShowListener: BannerAdShowListener? = null

    override val isLoaded: Boolean
        get() = bidLoad.loadedAd != null

    override fun load(bidResponseJson: String, listener: AdLoad.Listener?) = bidLoad.load(bidResponseJson, listener)

    override fun destroy() {
        bidLoad.loadedAd = null
        adShowListener = null
    }
}
