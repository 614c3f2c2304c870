/*
 * Forwards error reports to the error API only when config holds a value under one fixed key,
 * which is used as the token; otherwise it logs and drops the report.
 */
package com.moloco.sdk.internal.error

import com.StringDecoder
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.error.api.ErrorApi
import com.moloco.sdk.internal.services.config.ConfigService

internal class ErrorReporter(
    private val configService: ConfigService,
    private val apiClient: ErrorApi,
) : ErrorHandler {

    private val tag = StringDecoder.d(50048)

    override fun report(message: String, errorMetadata: ErrorInfo) {
        if (!configService.contains(StringDecoder.d(50049))) {
            MolocoLogger.warn(tag, StringDecoder.d(50050) + message)
            return
        }

        // A key that is present but yields null still drops the report, logged as an error rather
        // than a warning.
        val token =
            configService.getValue(StringDecoder.d(50049))
                ?: run {
                    MolocoLogger.error(tag, StringDecoder.d(50051))
                    return
                }

        apiClient.send(message = message, token = token, errorMetadata = errorMetadata)
    }
}
