package com.moloco.sdk.internal.services.init

import com.moloco.sdk.Init
import com.moloco.sdk.acm.recorder.MetricsRecorder
import com.moloco.sdk.internal.ApiEnvelope
import com.moloco.sdk.publisher.MediationInfo

/** Fetches the init config for an app key once; failures come back as values. */
internal interface InitApi {
    suspend fun fetchInit(
        appKey: String,
        mediatorInfo: MediationInfo,
        metricsRecorder: MetricsRecorder
    ): ApiEnvelope<Init.SDKInitResponse, InitFailure>
}
