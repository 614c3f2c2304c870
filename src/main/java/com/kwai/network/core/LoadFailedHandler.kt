/*
 * Handles a failed interstitial ad load: it logs the error code and message for the ad unit,
 * reports a failed exposure carrying the message, and then passes the error to the request's load
 * listener.
 */
package com.kwai.network.core

import com.StringDecoder
import com.kwai.network.sdk.constant.KwaiError

class LoadFailedHandler(val request: InterstitialAdLoader2) : Function1<KwaiError, Unit> {
    override fun invoke(error: KwaiError) {
        DefaultNameProvider.INSTANCE.logDebug(
            request.adUnitId,
            StringBuilder(StringDecoder.d(70284))
                .append(error.code).append(StringDecoder.d(70285))
                .append(error.msg).toString()
        )
        EventReporter.INSTANCE.reportExposure(
            request.adUnitId, 0L,
            false, false, error.msg
        )
        request.config.getAdLoadListener().onAdLoadFailed(request.adUnitId, error)
    }
}
