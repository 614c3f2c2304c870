/*
 * Loads reward ads. loadAd records the tag id, signals load start, then gives AdLoader2 a built
 * request along with success and failure callbacks that both hold this loader. release finds the
 * RewardAdSession keyed by the current adapter's hash code and logs with its request key.
 */
package com.kwai.network.core

import com.StringDecoder
import com.kwai.network.framework.adCommon.model.KNAdInfo
import com.kwai.network.sdk.loader.business.reward.data.KwaiRewardAdConfig
import com.kwai.network.sdk.loader.business.reward.data.KwaiRewardAdRequest
import com.kwai.network.sdk.loader.common.KwaiAdRequest
import com.kwai.network.sdk.loader.common.interf.IKwaiAdLoader

/**
 * 激励广告加载器
 */
class RewardAdLoader(val config: KwaiRewardAdConfig) : IKwaiAdLoader<KwaiAdRequest> {
    val reportHelper = ResourcePreloader()
    var adapter: RewardAdImpl? = null
    var adId: String? = null

    /**
     * Builds the ad request from the tag id and the request's extras, and loads it through AdLoader2:
     * the first ad reaches RewardAdLoadSuccessCallback, a failure RewardAdLoadFailureCallback.
     */
    override fun loadAd(request: KwaiAdRequest) {
        adId = request.tagId
        config.getAdLoadListener().onAdLoadStart(AdLoader2.getRequestId(request))
        val onError = RewardAdLoadFailureCallback(this)
        val rawRequest = AdLoader2.buildRequest(request.tagId, request, false, onError)
        // The cast throws if the caller passes a KwaiAdRequest that is not a KwaiRewardAdRequest.
        AdLoader2.loadAd(rawRequest, RewardAdLoadSuccessCallback<KNAdInfo>(this, request as KwaiRewardAdRequest), onError)
    }

    override fun release() {
        // With no adapter the key is "0". If no session is found, the log receives a null request
        // key.
        val key = (adapter?.hashCode() ?: 0).toString()
        val session = AdReporter.find(key, RewardAdSession::class.java)
        EmptyNameProvider.INSTANCE.logDebug(
            session?.requestKey,
            StringDecoder.decode(70372)
        )
    }
}
