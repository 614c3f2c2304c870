/*
 * Runs when a reward ad load fails. It logs the error's code and message, reports a stat event
 * with status 0 and the current AdService name, then notifies the owner's load listener with the
 * ad id and error.
 */
package com.kwai.network.core

import com.StringDecoder
import com.kuaishou.commercial.utility.ioc.ServiceManager
import com.kwai.network.sdk.constant.KwaiError
import org.json.JSONObject

class RewardAdLoadFailureCallback(private val owner: RewardAdLoader) : (KwaiError) -> Unit {
    override fun invoke(error: KwaiError) {
        val adId = owner.adId
        EmptyNameProvider.INSTANCE.logDebug(
            adId,
            StringDecoder.d(70284) + error.getCode() + StringDecoder.d(70285) + error.getMsg()
        )

        var msg = error.getMsg()
        val failedStatEvent = JSONObject()
        failedStatEvent.put(StringDecoder.d(412), 0)
        failedStatEvent.put(StringDecoder.d(2892), 0)
        failedStatEvent.put(
            StringDecoder.d(2886),
            ServiceManager.get(AdService::class.java)?.getName()
        )
        // The message and the ad id are added only when they are non-null, so those keys can be
        // missing from the event.
        if (msg != null) {
            failedStatEvent.put(StringDecoder.d(2546), msg)
        }
        if (adId != null) {
            failedStatEvent.put(StringDecoder.d(2820), adId)
        }
        // Zero fills the key under which the success path reports the creative id.
        failedStatEvent.put(StringDecoder.d(730), 0L)
        Placement2.statReporter.reportJson(
            StringDecoder.d(2893),
            failedStatEvent
        )

        owner.config.getAdLoadListener().onAdLoadFailed(adId, error)
    }
}
