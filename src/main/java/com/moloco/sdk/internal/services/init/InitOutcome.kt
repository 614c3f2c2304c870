package com.moloco.sdk.internal.services.init

import com.moloco.sdk.Init
import com.moloco.sdk.internal.ApiEnvelope

/**
 * result information of Init response
 */
internal data class InitOutcome(
    val callback: ApiEnvelope<Init.SDKInitResponse, InitFailure>,
    val token: String
)
