package com.moloco.sdk.internal

import com.moloco.sdk.publisher.MediationInfo
import io.ktor.http.HeadersBuilder

/** The headers every request to the SDK's servers carries: the app, the SDK version and the mediation. */
internal fun HeadersBuilder.applyCommonHeaders(appId: String, sdkVersion: String, mediationInfo: MediationInfo) {
    append("App-Id", appId)
    append("Sdk-Version", sdkVersion)
    append("Mediation", mediationInfo.name)
}
