/*
 * Fetches the SDK init configuration over HTTP and returns it wrapped in an ApiEnvelope, recording
 * a timer metric tagged with the outcome. fetchInit starts the timer, gathers device info, app
 * info and a session id, then builds a GET request whose query carries the app key and session id
 * and whose headers come from addHeaders. An OK response's bytes are parsed into
 * Init.SDKInitResponse, any other status becomes a ServerError, and any thrown Exception goes
 * through toFailureResult into a ClientError.
 */
package com.moloco.sdk.internal.services.init

import android.net.Uri
import com.StringDecoder
import com.moloco.sdk.Init
import com.moloco.sdk.acm.TimerEvent
import com.moloco.sdk.acm.recorder.MetricsRecorder
import com.moloco.sdk.internal.ApiEnvelope
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.applyCommonHeaders
import com.moloco.sdk.internal.client_metrics_data.ClientMetricsData
import com.moloco.sdk.internal.client_metrics_data.MetricDimension
import com.moloco.sdk.internal.services.AppInfo
import com.moloco.sdk.internal.services.AppInfoProvider
import com.moloco.sdk.internal.services.DeviceInfo
import com.moloco.sdk.internal.services.DeviceInfoProvider
import com.moloco.sdk.internal.services.usertracker.UserIdTracker
import com.moloco.sdk.publisher.MediationInfo
import com.moloco.sdk.xenoss.sdkdevkit.android.core.timeout

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode

import java.net.SocketException
import java.net.UnknownHostException

import javax.net.ssl.SSLHandshakeException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The two providers are invoked on each fetch rather than once, so every request carries the
 * device and app info current at that moment.
 */
internal class SdkInitRequester(
    private val configProvider: DeviceInfoProvider,
    private val requestInfoProvider: AppInfoProvider,
    private val userTracker: UserIdTracker,
    private val appId: String,
    url: String,
    private val timeoutMillis: Long,
    private val httpClient: HttpClient
) : InitApi {

    companion object {
        /**
         * Adds the common headers for appId, the SDK version and mediation info, then appends one
         * more header carrying the app's package name.
         */
        private fun addHeaders(
            deviceInfo: DeviceInfo,
            builder: HeadersBuilder,
            appInfo: AppInfo,
            mediationInfo: MediationInfo,
            appId: String,
        ) = with(builder) {
            applyCommonHeaders(appId, sdkVersion = deviceInfo.sdkVersion, mediationInfo = mediationInfo)

            // The package name is sent as is, except that one specific value is replaced by a
            // fixed substitute before being appended.
            val process = appInfo.packageName.let {
                if (it == StringDecoder.d(86689)) {
                    StringDecoder.d(86690)
                } else {
                    it
                }
            }
            append(StringDecoder.d(86691), process)
        }
    }

    /**
     * Parsed once at construction; each fetch calls buildUpon on it, which yields a new builder,
     * so query parameters from one request never carry into the next.
     */
    private val initUrl = Uri.parse(url)

    // Maps a client-side exception to a typed failure result and records it on the timer event.
    private fun toFailureResult(
        exception: Exception,
        timeEvent: TimerEvent,
        metricsRecorder: MetricsRecorder,
    ): ApiEnvelope<Init.SDKInitResponse, InitFailure> {
        // Only these four exception types get a specific reason. Any other exception, including
        // one thrown while building the request or parsing the body, maps to reason UNKNOWN.
        val clientFailureReason = when (exception) {
            is HttpRequestTimeoutException -> InitFailureReason.HTTP_REQUEST_TIMEOUT
            is SSLHandshakeException -> InitFailureReason.HTTP_SSL_ERROR
            is SocketException -> InitFailureReason.HTTP_SOCKET
            is UnknownHostException -> InitFailureReason.HTTP_UNKNOWN_HOST
            else -> InitFailureReason.UNKNOWN
        }

        MolocoLogger.error(StringDecoder.d(86686), StringDecoder.d(86692), exception)
        // Tags the same failure result value the non-OK status branches use, but the reason here
        // is the enum name, e.g. HTTP_SOCKET, where those branches use a numeric status such as
        // 503.
        val metricsData = timeEvent
            .withTag(
                MetricDimension.RESULT.dimensionName,
                StringDecoder.d(413)
            )
            .withTag(
                MetricDimension.REASON.dimensionName,
                clientFailureReason.name
            )

        metricsRecorder.recordTimerEvent(metricsData)

        // ClientError keeps only the reason and no status code, even when the exception came after
        // a response arrived, such as a body that failed to parse.
        return ApiEnvelope.Failure(InitFailure.ClientError(clientFailureReason))
    }

    /**
     * Failures of type Exception never escape: every outcome comes back as an ApiEnvelope, and the
     * timer event started here is the one each branch tags and records.
     */
    override suspend fun fetchInit(
        appKey: String,
        mediatorInfo: MediationInfo,
        metricsRecorder: MetricsRecorder
    ): ApiEnvelope<Init.SDKInitResponse, InitFailure> {
        // Started before the providers and the session id are read, so their time counts in the
        // measured duration.
        val metricsData = metricsRecorder
            .startTimerEvent(ClientMetricsData.SDK_INIT_REQUEST.eventName)

        return try {
            val deviceInfo: DeviceInfo = configProvider.invoke()
            val appInfo: AppInfo = requestInfoProvider.invoke()
            val sessionId: String = userTracker.getOrCreateId()

            MolocoLogger.debug(
                StringDecoder.d(86686),
                "${StringDecoder.d(86695)}$appKey${StringDecoder.d(86696)}$sessionId${StringDecoder.d(3576)}$initUrl"
            )

            // The statement only pairs the built request with the client; the network call happens
            // at execute below.
            val httpStatement = HttpStatement(
                HttpRequestBuilder().apply {
                    // appendQueryParameter percent-encodes its values, so an app key "a b" is sent
                    // as "a%20b"; both parameters are appended after any query already present in
                    // the base URL.
                    url(
                        initUrl.buildUpon()
                            .appendQueryParameter(StringDecoder.d(19843), appKey)
                            .appendQueryParameter(StringDecoder.d(2982), sessionId)
                            .build()
                            .toString()
                    )

                    headers {
                        addHeaders(
                            deviceInfo = deviceInfo,
                            builder = this,
                            appInfo = appInfo,
                            mediationInfo = mediatorInfo,
                            appId = appId
                        )
                    }

                    // The per-request limit; a request that runs past it ends in
                    // HttpRequestTimeoutException, which the catch maps to reason HTTP_REQUEST_TIMEOUT.
                    this.timeout(timeoutMillis = timeoutMillis)
                    method = HttpMethod.Get
                },
                httpClient
            )

            httpStatement.execute()
                .let { httpResponse ->
                    val status = httpResponse.status
                    // Only the OK status parses a body. NoContent and every other status
                    // become ServerError with the numeric code, which is also used as the metric
                    // reason.
                    when (status) {
                        HttpStatusCode.OK -> {
                            // Reading the body and parsing it both run on Dispatchers.IO;
                            // withContext hands the parsed response to the let that follows.
                            withContext(Dispatchers.IO) {
                                MolocoLogger.info(StringDecoder.d(86686), StringDecoder.d(86687))
                                Init.SDKInitResponse.parseFrom(
                                    httpResponse.body<ByteArray>()
                                )
                            }
                                .let {
                                    // Success is recorded only after parsing has returned, so a
                                    // body that fails to parse records a failure through the catch
                                    // instead.
                                    metricsRecorder.recordTimerEvent(
                                        metricsData.withTag(
                                            MetricDimension.RESULT.dimensionName,
                                            StringDecoder.d(412)
                                        )
                                    )
                                    ApiEnvelope.Success(it)
                                }
                        }

                        HttpStatusCode.NoContent -> {
                            metricsRecorder.recordTimerEvent(
                                metricsData.withTag(
                                    MetricDimension.RESULT.dimensionName,
                                    StringDecoder.d(413)
                                ).withTag(
                                    MetricDimension.REASON.dimensionName,
                                    status.value.toString()
                                )
                            )

                            // Only the log message differs from the generic branch below; the
                            // metric tags and the returned failure have the same form.
                            MolocoLogger.error(
                                StringDecoder.d(86686),
                                "${StringDecoder.d(86694)}$status${StringDecoder.d(86697)}"
                            )
                            ApiEnvelope.Failure(InitFailure.ServerError(status.value))
                        }

                        else -> {
                            // For example, a 503 response records a failure result with reason
                            // "503" and returns ServerError(503); other 2xx codes such as 201 land
                            // here as well.
                            metricsRecorder.recordTimerEvent(
                                metricsData.withTag(
                                    MetricDimension.RESULT.dimensionName,
                                    StringDecoder.d(413)
                                ).withTag(
                                    MetricDimension.REASON.dimensionName,
                                    status.value.toString()
                                )
                            )

                            MolocoLogger.error(StringDecoder.d(86686), "${StringDecoder.d(86693)}$status")
                            ApiEnvelope.Failure(InitFailure.ServerError(status.value))
                        }
                    }
                }
        } catch (e: Exception) {
            // Uses the same timer event started at the top, so the recorded duration runs from
            // before the provider calls up to the failure.
            toFailureResult(
                exception = e,
                timeEvent = metricsData,
                metricsRecorder
            )
        }
    }
}
