package com.moloco.sdk.internal.services.init

import com.moloco.sdk.Init
import com.moloco.sdk.internal.ApiEnvelope
import com.moloco.sdk.publisher.MediationInfo

/** The SDK's init: the config for an app key, from memory, the store or the network. */
internal interface InitService {
    fun getCachedResponse(): Init.SDKInitResponse?

    suspend fun reset()

    suspend fun initWithMetrics(appKey: String, mediationInfo: MediationInfo): ApiEnvelope<Init.SDKInitResponse, InitFailure>
}
