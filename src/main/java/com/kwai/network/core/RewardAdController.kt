/*
 * Controls a shown reward ad: it tracks visible time, forwards errors and close to the ad's
 * listener, and pauses or resumes timer with the lifecycle. A resumeTime above zero means a
 * running stretch. markStart and onResume open a stretch; onPause folds it into elapsedMillis and
 * sets resumeTime to 0. ElapsedTimeLambda reads the same two fields to give the total so far.
 */
package com.kwai.network.core

import android.os.SystemClock
import android.view.View

import com.StringDecoder
import com.kwai.network.feature.reward.kwai.KwaiRewardFragment

import org.json.JSONObject

class RewardAdController(fragment: KwaiRewardFragment) : AdShowCallback(fragment) {

    /**
     * Example: a start at 1000 ms and a pause at 4000 give elapsedMillis 3000 and resumeTime 0; a
     * resume at 10000 and then a read at 12000 give 5000.
     */
    var resumeTime: Long = 0
    var timer: ContentManager? = null
    var elapsedMillis: Long = 0

    override fun markStart() {
        resumeTime = SystemClock.elapsedRealtime()
    }

    override fun onError(code: Int, str: String) {
        (host as RewardListener?)?.let { (it as KwaiRewardFragment).errorView.visibility = View.VISIBLE }
        EmptyNameProvider.INSTANCE.logInfo((provider as AdInfoProvider?)?.trackId, str)
        val creativeId = (provider as AdInfoProvider?)?.creativeId
        val trackId = (provider as AdInfoProvider?)?.trackId
        val jsonObject = JSONObject()
        // The error report always holds a 0 field, plus the message, track id and creative id when
        // present. The listener then receives onAdShowFailed with the mapped error.
        jsonObject.put(StringDecoder.decode(412), 0)
        str?.let {
            jsonObject.put(StringDecoder.decode(2546), it)
        }
        trackId?.let {
            jsonObject.put(StringDecoder.decode(2820), it)
        }
        creativeId?.let {
            jsonObject.put(StringDecoder.decode(730), it)
        }
        (Placement2.rewardReporter as BaseEventReporter).reportJson(StringDecoder.decode(2891), jsonObject)
        (provider as AdInfoProvider?)?.listener?.onAdShowFailed(KwaiErrorMapper.resolveError(code, str))
    }

    override fun getTrackId(): String? {
        return (provider as AdInfoProvider?)?.trackId
    }

    override fun onClose() {
        EmptyNameProvider.INSTANCE.logDebug(this.getTrackId(), StringDecoder.decode(47))
        this.timer?.clear()
        (provider as AdInfoProvider?)?.listener?.onAdClose()
        // super.onClose runs only after the timer is cleared and the listener has been told.
        super.onClose()
    }

    override fun onPause() {
        EmptyNameProvider.INSTANCE.logDebug(this.getTrackId(), StringDecoder.decode(48))
        this.timer?.releaseCached()
        val j = this.resumeTime
        if (j > 0) {
            this.elapsedMillis = this.elapsedMillis + SystemClock.elapsedRealtime() - j
            this.resumeTime = 0
        }
    }

    override fun onResume() {
        EmptyNameProvider.INSTANCE.logDebug(this.getTrackId(), StringDecoder.decode(49))
        this.timer?.releaseVisible()
        // Checking for a running stretch keeps a repeated resume from resetting resumeTime and
        // dropping the time since the last start.
        if (this.resumeTime <= 0) {
            this.resumeTime = SystemClock.elapsedRealtime()
        }
    }
}
