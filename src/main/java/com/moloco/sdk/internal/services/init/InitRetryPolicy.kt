/*
 * Decides whether a failed init attempt should be retried; client errors always retry, server
 * errors depend on their status.
 */
package com.moloco.sdk.internal.services.init

import com.moloco.sdk.internal.ApiEnvelope
import io.ktor.http.HttpStatusCode

internal const val TAG = "InitService"

/**
 * Retry logic based on flow failure.
 */
internal fun shouldRetry(result: ApiEnvelope.Failure<InitFailure>): Boolean {
    return when (val error = result.value) {
        is InitFailure.ServerError -> isRetryableStatus(error.statusCode)
        // InitFailure.ClientError
        else -> true
    }
}

internal fun isRetryableStatus(statusCode: Int): Boolean {
    // Retries 408, 429, any status below 400 and any 500 or above; for example 404 gives false and
    // 503 gives true.
    return statusCode == HttpStatusCode.RequestTimeout.value ||
        statusCode == HttpStatusCode.TooManyRequests.value ||
        statusCode < HttpStatusCode.BadRequest.value ||
        statusCode >= HttpStatusCode.InternalServerError.value
}
