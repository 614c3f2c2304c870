/*
 * Creates interstitial ad loaders for the interstitial service interface.
 */
package com.kwai.network.core

import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAdConfig
import com.kwai.network.sdk.loader.business.interstitial.service.IKwaiInterstitialAdService
import com.kwai.network.sdk.loader.common.interf.IKwaiAdLoader

class InterstitialAdServiceImpl : IKwaiInterstitialAdService {
    override fun createKwaiAdLoaderInstance(config: Any): IKwaiAdLoader<*> {
        // A config that is not a KwaiInterstitialAdConfig makes this cast throw a
        // ClassCastException.
        val cfg = config as KwaiInterstitialAdConfig
        return InterstitialAdLoader2(cfg)
    }
}
