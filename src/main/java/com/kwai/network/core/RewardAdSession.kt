/*
 * Bundles one reward ad's response, config and request with two mutable flags, and parses the ad's
 * packed state from knPackInfo once, on the first getRiaidResult call.
 */
package com.kwai.network.core

import com.kwai.network.framework.adCommon.model.KNAdInfo
import com.kwai.network.sdk.loader.business.reward.data.KwaiRewardAdConfig
import com.kwai.network.sdk.loader.business.reward.data.KwaiRewardAdRequest

class RewardAdSession(
    rewardResponse: KNAdInfo,
    rewardConfig: KwaiRewardAdConfig,
    rewardRequest: KwaiRewardAdRequest
) {
    @JvmField
    val adInfo = rewardResponse
    @JvmField
    var rewardConfig = rewardConfig
    @JvmField
    var rewardRequest = rewardRequest
    @JvmField
    var isRequested: Boolean = false
    @JvmField
    var isReady: Boolean = false
    /**
     * Looks up extraParams under the request's own hash code as a string, and is empty when no
     * such entry exists.
     */
    @JvmField
    val requestKey = rewardRequest.extraParams[rewardRequest.hashCode().toString()] ?: ""
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls parse once; a missing
     * knPackInfo passes null to parseAdState.
     */
    val riaidLazy = lazy {
        IoUtils.parseAdState(adInfo.knPackInfo?.riaidBase64Str)
    }
    fun getRiaidResult() = riaidLazy.value
}
