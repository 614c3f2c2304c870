package com.moloco.sdk.internal.error.api

import com.moloco.sdk.internal.error.ErrorInfo

/** Sends one error report to the report endpoint the token names. */
internal interface ErrorApi {
    fun send(message: String, token: String, errorMetadata: ErrorInfo)

    fun onError(error: Throwable)
}
