package com.kwai.network.core

import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAd
import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAdConfig
import com.kwai.network.sdk.loader.common.KwaiAdRequest
import com.kwai.network.sdk.loader.common.interf.IKwaiAdLoader

class InterstitialAdLoader2(config: KwaiInterstitialAdConfig) : IKwaiAdLoader<KwaiAdRequest> {
    val config: KwaiInterstitialAdConfig = config
    var kwaiInterstitialAd: KwaiInterstitialAd? = null
    var adUnitId: String? = null
    val helper: ResourcePreloader =
        ResourcePreloader()

    override fun loadAd(request: KwaiAdRequest) {
    }

    override fun release() {
        AdReporter.report(
            (this.kwaiInterstitialAd?.hashCode() ?: 0).toString(),
            InterstitialAdContext::class.java
        )
    }


}
