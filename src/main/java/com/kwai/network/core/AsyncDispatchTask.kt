/*
 * Runs one ad request by handing it and its result handler to the network service that
 * NetworkServiceHolder holds at run time. Anything the service throws is logged, counted in
 * AdResultHandler's shared counters, delivered to the handler as a failure with callback result -1
 * and then reported as an error. With no service present, only a warning is logged.
 */
package com.kwai.network.core

import android.text.TextUtils

import com.StringDecoder

/**
 * [AsyncDispatchTask] is responsible for dispatching an asynchronous ad request.
 */
internal class AsyncDispatchTask<T>(
    private val baseRequest: AdRequest2?,
    private val adResultWrapper: AdResultHandler<T>
) : Runnable {

    override fun run() {
        val request = baseRequest
        if (request != null && !TextUtils.isEmpty("")) {
            (request as BaseRequest).headers[StringDecoder.decode(77033)] =
                StringDecoder.decode(77034)
        }
        // The service is looked up on each run, so one registered after the task was built is
        // still used.
        val dynamicService = NetworkServiceHolder.getNetworkService()
        if (dynamicService != null) {
            try {
                dynamicService.execute(request, adResultWrapper)
            } catch (error: Throwable) {
                Logger4.logWarnWithStack(
                    StringDecoder.decode(2719),
                    StringDecoder.decode(77035),
                    error
                )
                // Wrapping lets onFailure and reportError take an Exception even when the cause is
                // an Error.
                val exception = RuntimeException(error)
                // These counters are shared through AdResultHandler, not kept per task.
                AdResultHandler.attemptCount++
                AdResultHandler.reportCount++
                Logger4.logWarn(
                    StringDecoder.decode(2719),
                    StringBuilder(StringDecoder.decode(77036)).append(exception.message).toString()
                )
                adResultWrapper.onFailure(request, exception, AdService.AdResult.CallbackResult(-1))
                adResultWrapper.reportError(StringDecoder.decode(41432), request, exception)
            }
        } else {
            // The handler gets no callback here, so a caller waiting on it hears nothing.
            Logger4.logWarn(
                StringDecoder.decode(2719),
                StringDecoder.decode(77037)
            )
        }
    }
}
