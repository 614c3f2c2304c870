/*
 * Starts interstitial ad loads and reports their release. loadAd records the tag id, tells the
 * config's listener that a load started, using an id taken from AdLoader2, then builds the raw
 * request and hands it to AdLoader2 together with an InterstitialLoadCallback and a
 * LoadFailedHandler bound to this loader. release reports the held ad's hash code to AdReporter
 * under InterstitialAdContext.
 */
package com.kwai.network.core

import com.kwai.network.framework.adCommon.model.KNAdInfo
import com.kwai.network.sdk.constant.KwaiError
import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAd
import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAdConfig
import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAdRequest
import com.kwai.network.sdk.loader.common.KwaiAdRequest
import com.kwai.network.sdk.loader.common.interf.IKwaiAdLoader

class InterstitialAdLoader2(config: KwaiInterstitialAdConfig) : IKwaiAdLoader<KwaiAdRequest> {
    val config: KwaiInterstitialAdConfig = config
    var kwaiInterstitialAd: KwaiInterstitialAd? = null
    var adUnitId: String? = null
    val helper: ResourcePreloader =
        ResourcePreloader()

    /**
     * Builds the ad request from the tag id and the request's extras, and loads it through AdLoader2:
     * the first ad reaches InterstitialLoadCallback, a failure LoadFailedHandler.
     */
    override fun loadAd(request: KwaiAdRequest) {
        adUnitId = request.tagId
        val listener = config.getAdLoadListener()
        val requestId = AdLoader2.getRequestId(request)
        listener.onAdLoadStart(requestId)
        // One handler instance goes to both buildRequest and loadAd, so failures while building
        // and while loading reach the same object.
        val onError = LoadFailedHandler(this)
        val rawRequest = AdLoader2.buildRequest(request.tagId, request, false, onError)
        // The request must be a KwaiInterstitialAdRequest; any other KwaiAdRequest makes this cast
        // throw ClassCastException after onAdLoadStart has already fired.
        AdLoader2.loadAd(rawRequest, InterstitialLoadCallback<KNAdInfo>(this, request as KwaiInterstitialAdRequest), onError)
    }

    override fun release() {
        // With no ad held the reported key is the string "0".
        AdReporter.report(
            (this.kwaiInterstitialAd?.hashCode() ?: 0).toString(),
            InterstitialAdContext::class.java
        )
    }


}
