/*
 * Posts metrics as protobuf to a fixed URL and reports the outcome as a Result instead of
 * throwing. sendMetrics delegates to doSend with a fixed timeout. doSend serializes the payload's
 * count and timer events, applies the caller's header block and sends the request. Only status 200
 * counts as success, with the response body as its value. Any other status, or any Exception
 * thrown while sending or reading, becomes a failure.
 */
package com.moloco.sdk.acm.http

import com.StringDecoder
import com.moloco.sdk.MetricsRequest
import com.moloco.sdk.internal.MolocoLogger
import io.ktor.client.HttpClient
import io.ktor.client.plugins.timeout
import io.ktor.client.request.headers
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType

/**
 * In milliseconds, so 5 seconds. The per-request timeout depends on the HttpTimeout plugin, which
 * HttpClientFactory installs.
 */
private const val REQUEST_TIMEOUT = 5000L

/**
 * HTTP-based implementation of [MetricsSender] using Ktor.
 *
 * @param client Shared HttpClient instance.
 * @param baseUrl Base endpoint URL.
 */
internal class HttpMetricsSender(
    private val client: HttpClient,
    private val baseUrl: String
) : MetricsSender {
    private val logTag = StringDecoder.decode(31406)

    override suspend fun sendMetrics(
        metricsPayload: MetricsPayload,
        block: HeadersBlock
    ): Result<String> =
        doSend(
            timeoutMillis = REQUEST_TIMEOUT,
            metricsPayload = metricsPayload,
            block = block
        )

    /**
     * Empty event lists still produce a valid request that carries no events.
     */
    private fun serializeRequest(payload: MetricsPayload): ByteArray =
        MetricsRequest.PostMetricsRequest.newBuilder()
            .addAllCountEvents(payload.countEvents)
            .addAllTimerEvents(payload.timerEvents)
            .build()
            .toByteArray()

    private suspend fun doSend(
        timeoutMillis: Long,
        metricsPayload: MetricsPayload,
        block: HeadersBlock
    ): Result<String> = try {
        val response = client.request {
            method = HttpMethod.Post
            url(baseUrl)
            timeout { requestTimeoutMillis = timeoutMillis }
            contentType(ContentType.Application.ProtoBuf)
            headers(block)
            setBody(serializeRequest(payload = metricsPayload))
        }
        val status = response.status
        // The body is read whatever the status, so it can be logged on both paths.
        val responseBody = response.bodyAsText()

        // Exact match only: another 2xx status such as 204 is treated as a failure.
        if (status == HttpStatusCode.OK) {
            MolocoLogger.debug(logTag, "${StringDecoder.decode(31410)}$responseBody")
            Result.success(responseBody)
        } else {
            MolocoLogger.error(logTag, "${StringDecoder.decode(31409)}$responseBody")
            // The failure message carries only the status, while the body goes to the error log.
            Result.failure(Exception("${StringDecoder.decode(31408)}$status"))
        }
    } catch (e: Exception) {
        MolocoLogger.error(logTag, StringDecoder.decode(31411), e)
        Result.failure(e)
    }
}
