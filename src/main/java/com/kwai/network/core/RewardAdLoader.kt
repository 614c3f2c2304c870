package com.kwai.network.core

import com.StringDecoder
import com.kwai.network.sdk.loader.business.reward.data.KwaiRewardAdConfig
import com.kwai.network.sdk.loader.common.KwaiAdRequest
import com.kwai.network.sdk.loader.common.interf.IKwaiAdLoader

/**
 * 激励广告加载器
 */
class RewardAdLoader(private val config: KwaiRewardAdConfig) : IKwaiAdLoader<KwaiAdRequest> {
    private val reportHelper = ResourcePreloader()
    private var adapter: RewardAdImpl? = null
    private var adId: String? = null

    override fun loadAd(request: KwaiAdRequest?) {

    }

    override fun release() {
        // With no adapter the key is "0". A missing session leaves requestKey null in the log.
        val key = (adapter?.hashCode() ?: 0).toString()
        val session = AdReporter.find(key, RewardAdSession::class.java)
        EmptyNameProvider.logDebug(
            session?.requestKey,
            StringDecoder.decode(70372)
        )
    }
}
