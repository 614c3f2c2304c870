/*
 * Presenter for the interstitial fragment that tracks on-screen time across pause and resume and
 * passes show failures and closes to the ad listener. showStartTime holds the start of the current
 * visible interval and is 0 while paused. accumulatedTime holds the sum of finished intervals, and
 * ElapsedTimeProvider also reads and updates both fields.
 */
package com.kwai.network.core

import android.os.SystemClock
import android.view.View
import com.StringDecoder
import com.kwai.network.feature.interstitial.kwai.KwaiInterstitialFragment

class FullScreenAdCallback(fragment: KwaiInterstitialFragment) : AbstractTask(fragment) {

    var timer: ContentManager? = null
    var showStartTime = 0L
    var accumulatedTime: Long = 0

    override fun markStart() {
        showStartTime = SystemClock.elapsedRealtime()
    }

    /**
     * Logs the error and makes the fragment's error view visible. It then reports a failed show
     * action and passes the mapped error to the listener's onAdShowFailed.
     */
    override fun handle(errorCode: Int, errorMsg: String) {
        DefaultNameProvider.INSTANCE.logInfo(provider?.getTrackId(), errorMsg)
        host?.let {
            val interstitialFragment = it as KwaiInterstitialFragment
            DefaultNameProvider.INSTANCE.logDebug(interstitialFragment.presenter.getKey(), StringDecoder.decode(30679))
            interstitialFragment.errorView.visibility = View.VISIBLE
        }
        EventReporter.INSTANCE.reportAction(
            provider?.getTrackId(),
            provider?.getCreativeId(),
            provider?.getRequest()?.tagId,
            false,
            errorMsg
        );

        val error = KwaiErrorMapper.resolveError(errorCode, errorMsg)
        provider?.getListener()?.onAdShowFailed(error)
    }

    override fun onPause() {
        timer?.releaseCached()
        // Example: an interval started at 1000 ms and paused at 4000 ms adds 3000. Setting the
        // start to zero means a later read adds nothing until resume.
        if (showStartTime > 0) {
            accumulatedTime += (SystemClock.elapsedRealtime() - showStartTime)
            showStartTime = 0L
        }
    }

    override fun onResume() {
        timer?.releaseVisible()
        // Restarts the interval only when none is running, so a resume without a prior pause keeps
        // the original start.
        if (showStartTime <= 0) {
            showStartTime = SystemClock.elapsedRealtime()
        }
    }

    override fun onClose() {
        timer?.clear()
        provider?.getListener()?.onAdClose()
        super.onClose()
    }

    override fun getKey(): String? {
        return provider?.getTrackId()
    }

}
