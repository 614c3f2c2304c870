/*
 * Downloads a URL into a given File on Dispatchers.IO. It returns Completed(file) on success, or a
 * LoadError for no connectivity, a 4xx or 5xx status, or any exception passed through toLoadError.
 * Requests use Ktor retries: up to 10, with a fixed 100 ms delay between them. A
 * TimeoutCancellationException instead reports to ErrorReporter and ends by throwing SignalData.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

import com.StringDecoder
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.error.ErrorReporter
import com.moloco.sdk.internal.services.ConnectivityProvider
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpRequestRetryConfig
import io.ktor.client.plugins.HttpRetryDelayContext
import io.ktor.client.plugins.HttpRetryModifyRequestContext
import io.ktor.client.plugins.retry
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.HttpMethod
import io.ktor.util.cio.writeChannel
import io.ktor.http.contentLength
import io.ktor.utils.io.copyAndClose
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import java.io.File

/**
 * A service that downloads a file from a URL and saves it to a cache folder.
 */
internal class HttpFileDownloader(
    private val scheduler: ConnectivityProvider,
    private val errorReporter: ErrorReporter,
    private val httpClient: HttpClient,
) : FileDownloader {

    private val logTag = StringDecoder.decode(77324)

    override suspend fun download(url: String, file: File): BatteryInfoSignalProvider.Companion = withContext(Dispatchers.IO) {
        // handled becomes true once request() returns a response; on the timeout path it picks the
        // reported flag and the log message.
        var handled = false

        try {
            MolocoLogger.info(logTag, StringDecoder.decode(50167) + url)

            // If waitFor(5000) returns false, no request is made and the result is ConnectionError.
            if (!scheduler.waitFor(5000)) {
                return@withContext BatteryInfoSignalProvider.Companion.LoadError.ConnectionError
            }

            // The old file is removed before the request is sent, so it is gone even when the
            // status check below fails.
            if (file.exists()) {
                MolocoLogger.info(logTag, StringDecoder.decode(77321))
                file.delete()
            }

            val response = request(url)

            handled = true

            // 4xx maps to ClientError and 5xx to EmptyBodyError. Every other status, 3xx
            // included, falls through and its body is written.
            when (response.status.value) {
                in 400..499 -> {
                    MolocoLogger.error(logTag, StringDecoder.decode(50179) + url + StringDecoder.decode(50195) + response.status)
                    return@withContext BatteryInfoSignalProvider.Companion.LoadError.ClientError
                }

                in 500..599 -> {
                    // This branch is reached only after the server-error retries are used up,
                    // because retryOnServerErrors retries 5xx responses.
                    MolocoLogger.error(logTag, StringDecoder.decode(50179) + url + StringDecoder.decode(50195) + response.status)
                    return@withContext BatteryInfoSignalProvider.Companion.LoadError.EmptyBodyError
                }
            }

            // copyAndClose streams the body into the file and closes the channel; bytesCopied is
            // used only in the log, next to Content-Length and file.length().
            val bytesCopied = response.bodyAsChannel().copyAndClose(file.writeChannel())

            MolocoLogger.info(
                logTag,
                StringDecoder.decode(50191) + response.contentLength() + StringDecoder.decode(50192) + bytesCopied + StringDecoder.decode(50193) + file.length(),
            )

            return@withContext BatteryInfoSignalProvider.Companion.Completed(file)
        } catch (e: TimeoutCancellationException) {
            // Handled and reported below
        } catch (e: Exception) {
            // TimeoutCancellationException is itself an Exception, so its catch must come first.
            // Every other exception, including one from the copy, becomes a LoadError here without
            // reaching errorReporter.
            MolocoLogger.error(logTag, StringDecoder.decode(50179) + url, e)
            return@withContext toLoadError(e)
        }

        errorReporter.report(handled.toFlag())

        if (handled) {
            MolocoLogger.error(logTag, StringDecoder.decode(77322) + url)
        } else {
            MolocoLogger.error(logTag, StringDecoder.decode(77323) + url)
        }

        // The timeout path ends by throwing instead of returning a LoadError, so callers must
        // catch SignalData.
        throw SignalData()
    }

    private suspend fun request(url: String): HttpResponse {
        val requestBuilder = HttpRequestBuilder().apply {
            url(url)
            retry { configureRetry(this) }
            method = HttpMethod.Get
        }

        return HttpStatement(requestBuilder, httpClient).execute()
    }

    private fun Boolean.toFlag(): String {
        return if (this) {
            StringDecoder.decode(77325)
        } else {
            StringDecoder.decode(77326)
        }
    }

    private fun configureRetry(config: HttpRequestRetryConfig) {
        with(config) {
            // retryOnException(10, true) and retryOnServerErrors(10) each set the limit to 10
            // again, and true also retries on request timeouts. At most this gives 11 attempts.
            maxRetries = 10
            delayMillis { retry -> retryDelay(this, retry) }
            retryOnException(10, true)
            retryOnServerErrors(10)
            modifyRequest { builder ->
                logRetry(this, builder)
            }
        }
    }

    /**
     * context and attempt are ignored, so each retry waits a flat 100 ms, and ten retries add at
     * most 1,000 ms.
     */
    @Suppress("UnusedPrivateMember")
    private fun retryDelay(context: HttpRetryDelayContext, attempt: Int): Long = 100L

    private fun logRetry(context: HttpRetryModifyRequestContext, builder: HttpRequestBuilder) {
        MolocoLogger.info(
            logTag,
            StringDecoder.decode(50187) + context.retryCount + StringDecoder.decode(10306) + context.request.url,
        )
    }
}
