/*
 * Reports the outcome of SDK initialization. Each call first logs the outcome, then, when an
 * endpoint URL is configured, serializes an SDKInitTrackingRequest protobuf holding the duration
 * and either a success marker or the failure detail, and hands the bytes to the persistent
 * transport for that URL. Exceptions raised while logging, building or sending are caught and
 * logged instead of reaching the caller.
 */
package com.moloco.sdk.internal.services.init

import android.net.Uri
import com.StringDecoder
import com.moloco.sdk.MetricsRequest
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport
import io.ktor.http.ContentType

/**
 * An [InitTracker] which sends init results with the [PersistentTransport] to a supplied endpoint.
 */
internal class InitTrackingReporter(
    private val endpointUrl: String,
    private val persistentTransport: PersistentTransport,
) : InitTracker {

    override suspend fun reportInitResult(result: InitFailure, durationMillis: Long) {
        val logTag = StringDecoder.d(86747)
        try {
            when (result) {
                is InitFailure.ClientError ->
                    MolocoLogger.debug(logTag, StringDecoder.d(86746) + result.errorType)

                is InitFailure.ServerError ->
                    MolocoLogger.debug(logTag, StringDecoder.d(86745) + result.statusCode)
            }
            // An empty endpoint ends the call after the outcome has been logged, so nothing is
            // sent.
            if (endpointUrl.isEmpty()) {
                // The endpoint hasn't been set, there isn't anything to do.
                MolocoLogger.debug(logTag, StringDecoder.d(86748))
                return
            }

            // The URL is parsed and rebuilt unchanged; its string form is the address given to the
            // transport.
            val enqueueUri = Uri.parse(endpointUrl).buildUpon().build()

            val updatePayload = buildFailurePayload(result, durationMillis)

            // The payload is sent as protobuf content; delivery is left to the persistent
            // transport.
            persistentTransport.sendBody(
                enqueueUri.toString(),
                updatePayload,
                ContentType.Application.ProtoBuf
            )
        } catch (e: Exception) {
            // Any exception from parsing, serializing or sending lands here and is only logged.
            MolocoLogger.error(logTag, StringDecoder.d(86749), e)
        }
    }

    override suspend fun reportInitSuccess(durationMillis: Long) {
        val logTag = StringDecoder.d(86747)
        try {
            MolocoLogger.debug(logTag, StringDecoder.d(86750))

            // Same empty-endpoint rule as failure reporting: the success is logged but not sent.
            if (endpointUrl.isEmpty()) {
                // The endpoint hasn't been set, there isn't anything to do.
                MolocoLogger.debug(logTag, StringDecoder.d(86748))
                return
            }

            val enqueueUri = Uri.parse(endpointUrl).buildUpon().build()

            val updatePayload = buildSuccessPayload(durationMillis)

            persistentTransport.sendBody(
                enqueueUri.toString(),
                updatePayload,
                ContentType.Application.ProtoBuf
            )
        } catch (e: Exception) {
            MolocoLogger.error(logTag, StringDecoder.d(86751), e)
        }
    }

    /**
     * Builds a tracking request whose success field is set to an empty message, which marks the
     * outcome as success alongside the duration.
     */
    private fun buildSuccessPayload(durationMillis: Long): ByteArray {
        return MetricsRequest.SDKInitTrackingRequest.newBuilder().apply {
            setDurationMillis(durationMillis)
            setSuccess(MetricsRequest.SDKInitSuccessTrackingRequest.newBuilder().build())
        }.build().toByteArray()
    }

    /**
     * Builds a tracking request whose failure field carries either a client error type or the raw
     * HTTP status, e.g. a ServerError(503) becomes a server error with status code 503, plus the
     * duration.
     */
    private fun buildFailurePayload(result: InitFailure, durationMillis: Long): ByteArray {
        return MetricsRequest.SDKInitTrackingRequest.newBuilder().apply {
            setFailure(MetricsRequest.SDKInitFailureTrackingRequest.newBuilder().apply {
                when (result) {
                    is InitFailure.ClientError -> {
                        setClientError(MetricsRequest.SDKInitFailureTrackingRequest.ClientError.newBuilder().apply {
                            setErrorType(result.errorType.toClientErrorType())
                        }.build())
                    }

                    is InitFailure.ServerError -> {
                        setServerError(MetricsRequest.SDKInitFailureTrackingRequest.ServerError.newBuilder().apply {
                            setStatusCode(result.statusCode)
                        }.build())
                    }
                }
            }.build())
            setDurationMillis(durationMillis)
        }.build().toByteArray()
    }

    /**
     * Maps each init failure reason one-to-one onto the protobuf client error type; with no else
     * branch, a new reason needs its own mapping here before this compiles.
     */
    private fun InitFailureReason.toClientErrorType() = when (this) {
        InitFailureReason.HTTP_REQUEST_TIMEOUT -> MetricsRequest.SDKInitFailureTrackingRequest.ClientError.ClientErrorTypes.HTTP_REQUEST_TIMEOUT
        InitFailureReason.HTTP_UNKNOWN_HOST -> MetricsRequest.SDKInitFailureTrackingRequest.ClientError.ClientErrorTypes.HTTP_UKNOWN_HOST
        InitFailureReason.HTTP_SOCKET -> MetricsRequest.SDKInitFailureTrackingRequest.ClientError.ClientErrorTypes.HTTP_SOCKET
        InitFailureReason.HTTP_SSL_ERROR -> MetricsRequest.SDKInitFailureTrackingRequest.ClientError.ClientErrorTypes.HTTP_SSL_ERROR
        InitFailureReason.ANDROID_WORK_MANAGER_ISSUE -> MetricsRequest.SDKInitFailureTrackingRequest.ClientError.ClientErrorTypes.ANDROID_WORK_MANAGER_ISSUE
        InitFailureReason.UNKNOWN -> MetricsRequest.SDKInitFailureTrackingRequest.ClientError.ClientErrorTypes.UNKNOWN
    }
}
