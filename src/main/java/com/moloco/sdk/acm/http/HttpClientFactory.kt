/*
 * Lazily creates one Ktor HttpClient with the UserAgent and HttpTimeout plugins, and returns that
 * same instance on every getClient call.
 */
package com.moloco.sdk.acm.http

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.UserAgent

internal object HttpClientFactory {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still create only one
     * client.
     */
    private val sharedClient = lazy { createClient() }

    fun getClient(): HttpClient = sharedClient.value

    private fun createClient(): HttpClient =
        HttpClient {
            configureClient()
        }

    private fun HttpClientConfig<*>.configureClient() {
        install(UserAgent)
        install(HttpTimeout)
    }
}
