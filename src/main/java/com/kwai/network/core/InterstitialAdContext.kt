package com.kwai.network.core

import com.kwai.network.framework.adCommon.model.KNAdInfo
import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAdConfig
import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAdRequest

class InterstitialAdContext(
    @JvmField
    var adInfo: KNAdInfo,
    @JvmField
    var adConfig: KwaiInterstitialAdConfig,
    @JvmField
    var adRequest: KwaiInterstitialAdRequest,
) {
    @JvmField
    var isLoaded = false
    @JvmField
    var isReady = false

    @JvmField
    val requestKey: String

    init {
        val requestKeyMap = adRequest.extraParams
        // The key is looked up by the request's hashCode as a string, with "" when absent. It is
        // fixed at construction, so reassigning adRequest does not change it.
        requestKey = requestKeyMap[adRequest.hashCode().toString()] ?: ""
    }

    /**
     * This is decoded once on first access and cached, so later changes to adInfo do not affect
     * it. An ad without a state (no riaid string, or a broken one) gives null, as the load
     * callback and isReady expect.
     */
    // Its JVM getter would clash with getPackHelper() below.
    @get:JvmName("packHelperValue")
    private val packHelper: AdState? by lazy {
        IoUtils.parseAdState(adInfo.knPackInfo?.riaidBase64Str) as AdState?
    }

    fun getPackHelper(): AdState? {
        return packHelper
    }
}
