package com.moloco.sdk.xenoss.sdkdevkit.android.core

import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder

/** Limits the whole request to timeoutMillis; past it the call ends in HttpRequestTimeoutException. */
fun HttpRequestBuilder.timeout(timeoutMillis: Long) {
    timeout { requestTimeoutMillis = timeoutMillis }
}
