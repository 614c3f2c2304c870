/*
 * Builds an error report string from the token, message, current clock time and metadata message,
 * logs it, and hands it to persistent transport as the URL to send; onError only logs the
 * throwable it receives.
 */
package com.moloco.sdk.internal.error.api

import com.StringDecoder
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.error.ErrorInfo
import com.moloco.sdk.internal.services.Clock
import com.moloco.sdk.internal.utils.appendMessage
import com.moloco.sdk.internal.utils.buildMessage
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport

internal class ErrorApiClient(
    private val clock: Clock,
    private val transport: PersistentTransport,
) : ErrorApi {

    private val tag = StringDecoder.d(43486)

    override fun onError(error: Throwable) {
        MolocoLogger.error(tag, StringDecoder.d(43487), error)
    }

    override fun send(
        message: String,
        token: String,
        errorMetadata: ErrorInfo,
    ) {
        // The clock is read on every call, so each report carries the time it was sent; the
        // metadata message is appended after the base string is built.
        val fullMessage = token.buildMessage(
            message = message,
            timeMs = clock.now(),
        ).appendMessage(errorMetadata.message)
        MolocoLogger.info(tag, StringDecoder.d(43489) + message + StringDecoder.d(43490) + fullMessage)
        // The transport keeps the report until its server takes it.
        transport.send(url = fullMessage)
    }
}
