package com.kwai.network.core

import com.kwai.network.core.AdService.AdRequest2
import com.kwai.network.core.AdService.AdResult.CallbackResult

// The tasks AdResultHandler hands to the executor: each tells the handler's delegate how one
// request ended. A null delegate hears nothing.

@Suppress("UNCHECKED_CAST")
private fun AdResultHandler<*>.target(): AdService.AdResult<Any?>? = delegate0 as AdService.AdResult<Any?>?

/** The body was empty and that was expected: success with no data. */
class EmptyResultRunnable(
    private val handler: AdResultHandler<*>,
    private val request: AdRequest2?,
    private val result: CallbackResult
) : Runnable {
    override fun run() {
        handler.target()?.onSuccess(request, null, result)
    }
}

/** The body was empty where data was expected: a failure. */
class ErrorDispatchRunnable(
    private val handler: AdResultHandler<*>,
    private val request: AdRequest2?,
    private val result: CallbackResult
) : Runnable {
    override fun run() {
        handler.target()?.onFailure(request, IllegalStateException("empty response body"), result)
    }
}

/** The body could not be parsed: a failure with the parse error. */
class ErrorReportTask(
    private val handler: AdResultHandler<*>,
    private val exception: Exception,
    private val request: AdRequest2?,
    private val result: CallbackResult
) : Runnable {
    override fun run() {
        handler.target()?.onFailure(request, exception, result)
    }
}

/** The envelope's code was 200: success with its data. */
class SuccessReportRunnable(
    private val handler: AdResultHandler<*>,
    private val request: AdRequest2?,
    private val response: ResponseWrapper<Any?>,
    private val result: CallbackResult
) : Runnable {
    override fun run() {
        handler.target()?.onSuccess(request, response.result, result)
    }
}

/** The envelope carried an error code: a failure with the envelope's code and message. */
class ErrorReportRunnable(
    private val handler: AdResultHandler<*>,
    private val request: AdRequest2?,
    private val response: ResponseWrapper<Any?>,
    private val result: CallbackResult
) : Runnable {
    override fun run() {
        result.code = response.code
        result.message = response.message
        handler.target()?.onFailure(request, IllegalStateException(response.code.toString() + ": " + response.message), result)
    }
}

/** The whole body parsed into the delegate's result type: success with it. */
class DataDispatchRunnable(
    private val handler: AdResultHandler<*>,
    private val request: AdRequest2?,
    private val data: Any?,
    private val result: CallbackResult
) : Runnable {
    override fun run() {
        handler.target()?.onSuccess(request, data, result)
    }
}
