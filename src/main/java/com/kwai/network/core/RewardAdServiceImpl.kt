/*
 * Service entry that builds a RewardAdLoader from the given config, which must be a
 * KwaiRewardAdConfig or the cast throws ClassCastException.
 */
package com.kwai.network.core

import com.kwai.network.sdk.loader.business.reward.data.KwaiRewardAdConfig
import com.kwai.network.sdk.loader.business.reward.service.IKwaiRewardAdService
import com.kwai.network.sdk.loader.common.interf.IKwaiAdLoader

class RewardAdServiceImpl : IKwaiRewardAdService {

    override fun createKwaiAdLoaderInstance(adConfig: Any): IKwaiAdLoader<*> {
        val config = adConfig as KwaiRewardAdConfig
        return RewardAdLoader(config)
    }

}
