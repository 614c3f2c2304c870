/*
 * Keeps the client and URL from the first initialize call and lazily builds one HttpMetricsSender
 * from them on the first getSender. initialize must run first, or the lateinit reads throw. Later
 * initialize calls are ignored.
 */
package com.moloco.sdk.acm.http

import io.ktor.client.HttpClient

/**
 * Singleton holder for the shared HttpClient and MetricsSender instances.
 */
internal object MetricsClientHolder {
    private val serviceLazy = lazy { createSender() }
    private val service: MetricsSender get() = serviceLazy.value
    private lateinit var httpClient: HttpClient
    private lateinit var baseUrl: String

    fun initialize(client: HttpClient, url: String) {
        // Only httpClient is checked, because both fields are always set together.
        if (!::httpClient.isInitialized) {
            httpClient = client
            baseUrl = url
        }
    }

    private fun createSender(): HttpMetricsSender {
        return HttpMetricsSender(
            client = httpClient,
            baseUrl = baseUrl
        )
    }

    fun getSender(): MetricsSender = service
}
