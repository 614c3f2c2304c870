package com.moloco.sdk.internal.error

/** Takes the SDK's own error reports. */
internal interface ErrorHandler {
    fun report(message: String, errorMetadata: ErrorInfo = ErrorInfo())
}
