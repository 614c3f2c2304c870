/*
 * Turns status events from a reward ad into a bid report and listener callbacks. The callback is
 * chosen by an integer code read from the event's attributes.
 */
package com.kwai.network.core

import com.StringDecoder
import com.kwai.network.framework.adCommon.model.KNAdInfo
import com.kwai.network.sdk.loader.business.reward.interf.IKwaiRewardAdListener
import org.json.JSONObject

class AdStatusCallback(val adInfoProvider: AdInfoProvider?,
                       val adInfo: KNAdInfo?,
                       val adResourceKey: String?,
                       val adListener: IKwaiRewardAdListener?,
                       val timeSource: () -> Long) : AdClickListener {

    override fun onEvent(event: StringMapMessage) {

        val code = IoUtils.parseIntOrZero(event.attributes?.get(StringDecoder.decode(81159)))
        // The timestamp from timeSource goes in first, so an attribute with the same key replaces
        // it.
        val cancelPlayKey = mutableMapOf<String, String>().apply {
            put(StringDecoder.decode(81160), timeSource().toString())
            putAll(event.attributes ?: mapOf())
        }

        // Every event is reported, whatever its code; only codes 400, 23 and 1 also reach the
        // listener.
        BidReporter.report(adResourceKey, adInfo?.creativeId, code, adInfo?.adTrackInfo, cancelPlayKey)

        if (code == 400) {
            adListener?.onRewardEarned()
            (Placement2.rewardEventReporter as BaseEventReporter).reportJson(
                    StringDecoder.decode(81161), JSONObject().apply {
                adResourceKey?.let {
                    put(StringDecoder.decode(2820), it)
                }
                adInfo?.creativeId?.let {
                    put(StringDecoder.decode(730), it)
                }
            }
            )
        }

        if (code == 23) {
            adListener?.onAdPlayComplete()
        }
        if (code == 1) {
            // The provider is marked shown before onAdShow runs.
            adInfoProvider?.markShown()
            adListener?.onAdShow()
        }
    }

}
