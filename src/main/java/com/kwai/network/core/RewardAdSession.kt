package com.kwai.network.core

import com.kwai.network.framework.adCommon.model.KNAdInfo
import com.kwai.network.sdk.loader.business.reward.data.KwaiRewardAdConfig
import com.kwai.network.sdk.loader.business.reward.data.KwaiRewardAdRequest

class RewardAdSession(
    rewardResponse: KNAdInfo,
    rewardConfig: KwaiRewardAdConfig,
    rewardRequest: KwaiRewardAdRequest
) {
    val adInfo = rewardResponse
    var rewardConfig = rewardConfig
    var rewardRequest = rewardRequest
    var isRequested: Boolean = false
    var isReady: Boolean = false
    val requestKey = rewardRequest.extraParams[rewardRequest.hashCode().toString()] ?: ""
    val riaidLazy = lazy {
        IoUtils.parseAdState(adInfo.knPackInfo?.riaidBase64Str)
    }
    fun getRiaidResult() = riaidLazy.value
}
