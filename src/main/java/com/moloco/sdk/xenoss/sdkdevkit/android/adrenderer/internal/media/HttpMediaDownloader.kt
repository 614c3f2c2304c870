package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

import com.StringDecoder
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.error.ErrorInfo
import com.moloco.sdk.internal.error.ErrorReporter
import com.moloco.sdk.internal.services.ConnectivityProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.AcSignals
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.AdvertisingSignalProvider
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpRequestRetryConfig
import io.ktor.client.plugins.HttpRetryDelayContext
import io.ktor.client.plugins.HttpRetryModifyRequestContext
import io.ktor.client.plugins.retry
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.prepareGet
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.client.statement.request
import io.ktor.http.HttpHeaders
import io.ktor.http.contentLength
import io.ktor.util.cio.writeChannel
import io.ktor.utils.io.copyAndClose
import io.ktor.utils.io.core.isEmpty
import io.ktor.utils.io.core.readBytes
import io.ktor.utils.io.readRemaining
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.math.min

/**
 * Each download waits on `delayer` for connectivity and sends its requests through `httpClient`;
 * `config` supplies the chunk size for range ends and read limits.
 */
internal class HttpMediaDownloader(
    private val config: MediaDownloadConfig,
    private val delayer: ConnectivityProvider,
    private val errorReporter: ErrorReporter,
    private val httpClient: HttpClient,
) : MediaDownloader {

    private val logTag = StringDecoder.d(50183)

    /**
     * Returns true only when the target exists and no meta file exists beside it, since
     * `completeDownload` deletes the meta file.
     */
    override fun isComplete(file: File): Boolean {
        return file.exists() && !metaFile(file).exists()
    }

    /**
     * Returns true when the target exists and its meta file still records an unfinished range.
     */
    override fun isPartial(file: File): Boolean {
        return file.exists() && metaFile(file).exists()
    }

    /**
     * Returns `Completed` with the file or a `LoadError`, and tells `listener` the same outcome.
     * Any exception is caught and mapped by `toLoadError`.
     */
    override suspend fun download(
        url: String,
        file: File,
        errorSource: String,
        listener: AcSignals?
    ): BatteryInfoSignalProvider.Companion = withContext(Dispatchers.IO) {
        try {
            MolocoLogger.info(logTag, StringDecoder.d(50167) + url)
            // Stays `Int.MAX_VALUE` when no meta file exists, so the first range end is simply
            // `from + defaultChunkSize`.
            var totalBytes = Int.MAX_VALUE
            try {
                // The total is the last piece of the stored Content-Range after the separator. A
                // corrupt value throws `NumberFormatException`, the meta file is deleted and the
                // total stays unknown.
                totalBytes = readMetaFile(file)?.split(StringDecoder.d(1152))?.last()?.toInt() ?: Int.MAX_VALUE
            } catch (e: NumberFormatException) {
                MolocoLogger.error(logTag, StringDecoder.d(50168), e)
                deleteMetaFile(file)
            }
            listener?.ready(file)
            var downloadedBytes = file.length()
            MolocoLogger.info(logTag, StringDecoder.d(50166) + downloadedBytes)

            // This matches only when a stored total equals the bytes already on disk, for example
            // 1000 and 1000. The network is then skipped and the download is finished.
            if (totalBytes.toLong() == downloadedBytes) {
                MolocoLogger.info(logTag, StringDecoder.d(50169))
                return@withContext completeDownload(file, listener)
            }

            // The download resumes at the current file length. A saved ETag is sent back so the
            // server can refuse the range if the resource changed.
            var currentFrom = downloadedBytes
            var eTag = readDataFile(file)
            var attempt = 0
            var remainingBytes = -1
            var shouldContinue = true

            while (shouldContinue) {
                // If connectivity does not return within 5000 ms, the loop ends with
                // `RetryExhaustedError` and no request is sent.
                if (!delayer.waitFor(5000L)) {
                    listener?.fail(AdvertisingSignalProvider.Failed(BatteryInfoSignalProvider.Companion.LoadError.RetryExhaustedError))
                    return@withContext BatteryInfoSignalProvider.Companion.LoadError.RetryExhaustedError
                }
                attempt++
                MolocoLogger.info(
                    logTag,
                    StringDecoder.d(50170) + attempt + StringDecoder.d(50171) + remainingBytes
                )

                val response = executeRangeRequest(url, currentFrom, totalBytes, eTag)
                // A status outside 400..599 yields `Completed`, which is not a `LoadError`, so the
                // loop goes on to read the body.
                val errorResult = toDownloadResult(file, response, listener)
                if (errorResult is BatteryInfoSignalProvider.Companion.LoadError) {
                    return@withContext errorResult
                }

                // When the response has no ETag, the data file is deleted and `eTag` becomes null,
                // so the next request sends no If-Match.
                saveResponseHeaders(file, response)
                eTag = response.headers[HttpHeaders.ETag]

                MolocoLogger.info(
                    logTag,
                    StringDecoder.d(50172) + response.status.value + StringDecoder.d(18) +
                        HttpHeaders.ContentLength + StringDecoder.d(461) + response.contentLength()
                )
                val contentRange = response.headers[HttpHeaders.ContentRange]

                if (contentRange != null) {
                    MolocoLogger.info(
                        logTag,
                        StringDecoder.d(50173) + HttpHeaders.ContentRange + StringDecoder.d(461) + contentRange
                    )
                    // The meta file is written before the body is appended. An interruption
                    // mid-append leaves it in place, so `isPartial` stays true and a later call
                    // resumes.
                    writeMetaFile(file, contentRange)
                    totalBytes = contentRange.split(StringDecoder.d(1152)).last().toInt()
                    // Used only in the log line below.
                    val contentLength = response.contentLength() ?: 0L
                    // The value is the last number of the first piece. If that piece has no inner
                    // separator, `totalBytes` is used, which makes `remainingBytes` -1 and stops
                    // the loop.
                    val startIndex = contentRange.split(StringDecoder.d(1152)).first().let { half ->
                        if (half.contains(StringDecoder.d(1185))) {
                            half.split(StringDecoder.d(1185)).last().toInt()
                        } else {
                            totalBytes
                        }
                    }
                    // Example: a total of 1000 with 499 gives 500 remaining, so the loop
                    // continues. With 999 it gives 0, so the loop stops.
                    remainingBytes = totalBytes - startIndex - 1
                    MolocoLogger.info(
                        logTag,
                        StringDecoder.d(50174) + totalBytes + StringDecoder.d(50175) + contentLength
                    )
                    shouldContinue = remainingBytes > 0
                    // The next request starts after the bytes now on disk, whether or not
                    // Content-Length was sent.
                    appendBody(file, response)
                    currentFrom = file.length()
                    listener?.setProgress(
                        file,
                        AdvertisingSignalProvider.ByteProgress(file.length(), totalBytes.toLong())
                    )
                    if (shouldContinue) {
                        MolocoLogger.info(logTag, StringDecoder.d(50176))
                    } else {
                        MolocoLogger.info(logTag, StringDecoder.d(50177))
                    }
                } else {
                    // Without Content-Range the body is treated as the whole resource. It replaces
                    // the file, and the loop ends after this one response.
                    MolocoLogger.warn(logTag, HttpHeaders.ContentRange + StringDecoder.d(30946))
                    errorReporter.report(
                        StringDecoder.d(50178),
                        ErrorInfo(errorSource)
                    )
                    writeResponseFile(file, response)
                    shouldContinue = false
                }
            }

            // Reached after the last ranged chunk or after a full-body write. Both sidecars are
            // removed here.
            completeDownload(file, listener)
        } catch (e: Exception) {
            val error = toLoadError(e)
            MolocoLogger.error(logTag, StringDecoder.d(50179) + url + StringDecoder.d(50180) + error, e)
            listener?.fail(AdvertisingSignalProvider.Failed(error))
            error
        }
    }

    /**
     * Deleting both sidecars makes `isComplete` true for this file before the listener is told.
     */
    private fun completeDownload(file: File, listener: AcSignals?): BatteryInfoSignalProvider.Companion {
        deleteDataFile(file)
        deleteMetaFile(file)
        listener?.complete(AdvertisingSignalProvider.Companion(file))
        return BatteryInfoSignalProvider.Companion.Completed(file)
    }

    // Holds the ETag of the file being downloaded.
    private fun dataFile(file: File): File =
        File(file.parent, file.name + StringDecoder.d(50196))

    // Holds the last Content-Range; its presence marks an unfinished download.
    private fun metaFile(file: File): File =
        File(file.parent, file.name + StringDecoder.d(50199))

    /**
     * Returns null when no ETag was saved, and the first request then carries no If-Match.
     */
    private fun readDataFile(file: File): String? {
        val dFile = dataFile(file)
        return if (dFile.exists()) dFile.readText() else null
    }

    private fun readMetaFile(file: File): String? {
        val dFile = metaFile(file)
        return if (dFile.exists()) dFile.readText() else null
    }

    private fun saveResponseHeaders(file: File, response: HttpResponse) {
        val eTag = response.headers[HttpHeaders.ETag]
        if (eTag != null) {
            MolocoLogger.info(logTag, HttpHeaders.ETag + StringDecoder.d(461) + eTag)
            dataFile(file).writeText(eTag)
        } else {
            MolocoLogger.warn(logTag, StringDecoder.d(50197) + HttpHeaders.ETag + StringDecoder.d(50198))
            deleteDataFile(file)
        }
    }

    /**
     * 4xx maps to `ClientError` and 5xx maps to `EmptyBodyError`, each reported to the listener.
     * Any other status returns `Completed` only to signal "no error" to the caller.
     */
    private fun toDownloadResult(
        file: File,
        response: HttpResponse,
        listener: AcSignals?
    ): BatteryInfoSignalProvider.Companion {
        return when (response.status.value) {
            in 400 until 500 -> {
                MolocoLogger.error(
                    logTag,
                    StringDecoder.d(50179) + response.request.url + StringDecoder.d(50195) + response.status
                )
                val error = BatteryInfoSignalProvider.Companion.LoadError.ClientError
                listener?.fail(AdvertisingSignalProvider.Failed(error))
                error
            }

            in 500 until 600 -> {
                MolocoLogger.error(
                    logTag,
                    StringDecoder.d(50179) + response.request.url + StringDecoder.d(50195) + response.status
                )
                val error = BatteryInfoSignalProvider.Companion.LoadError.EmptyBodyError
                listener?.fail(AdvertisingSignalProvider.Failed(error))
                error
            }

            else -> BatteryInfoSignalProvider.Companion.Completed(file)
        }
    }

    private fun deleteDataFile(file: File) {
        dataFile(file).delete()
    }

    private fun deleteMetaFile(file: File) {
        metaFile(file).delete()
    }

    private fun writeMetaFile(file: File, data: String) {
        metaFile(file).writeText(data)
    }

    private suspend fun writeResponseFile(file: File, response: HttpResponse) {
        MolocoLogger.info(logTag, StringDecoder.d(50189))
        // An existing partial file is removed so the full body is written from byte zero.
        if (file.exists()) {
            MolocoLogger.info(logTag, StringDecoder.d(50190))
            file.delete()
        }
        // `copyAndClose` returns the number of bytes copied, which is logged against
        // Content-Length and the file length.
        val total = response.bodyAsChannel().copyAndClose(file.writeChannel())
        MolocoLogger.info(
            logTag,
            StringDecoder.d(50191) + response.contentLength() + StringDecoder.d(50192) + total +
                StringDecoder.d(50193) + file.length()
        )
    }

    /**
     * The body is read in packets of up to twice the chunk size and appended to the file until the
     * channel closes. An already closed channel appends nothing.
     */
    private suspend fun appendBody(file: File, response: HttpResponse) {
        val input = response.bodyAsChannel()
        if (input.isClosedForRead) return
        var packet = input.readRemaining(config.defaultChunkSize * 2)
        while (true) {
            // `readBytes` drains the whole packet, so this inner loop runs once for each non-empty
            // packet.
            while (!packet.isEmpty) {
                file.appendBytes(packet.readBytes())
                MolocoLogger.info(logTag, StringDecoder.d(50194) + file.length() + StringDecoder.d(9548))
            }
            if (input.isClosedForRead) return
            packet = input.readRemaining(config.defaultChunkSize * 2)
        }
    }

    /**
     * Ktor retries up to 10 times on exceptions, including timeouts, and on 5xx responses. The
     * delay between tries is fixed.
     */
    private fun configureRetry(config: HttpRequestRetryConfig) {
        config.maxRetries = 10
        config.delayMillis { retry -> retryDelay(this, retry) }
        config.retryOnException(10, true)
        config.retryOnServerErrors(10)
        config.modifyRequest { request -> logRetryRequest(this, request) }
    }

    /**
     * Changes nothing in the request; it only logs the retry count and URL.
     */
    private fun logRetryRequest(
        context: HttpRetryModifyRequestContext,
        request: HttpRequestBuilder
    ) {
        MolocoLogger.info(
            logTag,
            StringDecoder.d(50187) + context.retryCount + StringDecoder.d(10306) + context.request.url
        )
    }

    /**
     * Always 100 ms, regardless of the retry number.
     */
    private fun retryDelay(context: HttpRetryDelayContext, retry: Int): Long {
        return 100L
    }

    /**
     * Builds a GET with a Range header and, when `eTag` is set, If-Match, then executes it. The
     * unconsumed response is returned so the caller can stream the body.
     */
    private suspend fun executeRangeRequest(
        url: String,
        from: Long,
        totalBytes: Int,
        eTag: String?
    ): HttpResponse {
        return httpClient.prepareGet {
            url(url)
            retry { configureRetry(this) }
            headers {
                // The end is capped at the known total. Example: from 0 with a chunk size of 1000
                // and a total of 5000 gives 0-1000; from 4500 it gives 4500-5000.
                val requestBytes = "${StringDecoder.d(11172)}$from-${
                    min(from + config.defaultChunkSize, totalBytes.toLong())
                }"
                MolocoLogger.info(
                    logTag,
                    StringDecoder.d(6162) + HttpHeaders.Range + StringDecoder.d(50188) + requestBytes
                )
                append(HttpHeaders.Range, requestBytes)
                if (eTag != null) {
                    MolocoLogger.info(
                        logTag,
                        StringDecoder.d(6162) + HttpHeaders.IfMatch + StringDecoder.d(50188) + eTag
                    )
                    append(HttpHeaders.IfMatch, eTag)
                    MolocoLogger.info(
                        logTag,
                        StringDecoder.d(6162) + HttpHeaders.ETag + StringDecoder.d(50188) + eTag
                    )
                    append(HttpHeaders.ETag, eTag)
                }
            }
        }.execute()
    }
}
