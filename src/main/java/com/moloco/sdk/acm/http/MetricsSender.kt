package com.moloco.sdk.acm.http

/**
 * Sends one batch of metrics; the result holds the response body, or the failure.
 */
internal interface MetricsSender {
    suspend fun sendMetrics(metricsPayload: MetricsPayload, block: HeadersBlock): Result<String>
}
