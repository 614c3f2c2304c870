/*
 * Reports bid outcomes for one RewardAdSession. sendBidWin and sendBidLose log the session key and
 * replace a null or empty price or reason with one shared default string. They then pass event id
 * 1301 (win) or 1302 (lose) and those values to reportBidEvent. reportBidEvent adds the session's
 * creative id and track info and forwards everything to BidReporter.report.
 */
package com.kwai.network.core

import com.StringDecoder
import com.kwai.network.sdk.loader.common.interf.IKwaiBidController

import org.json.JSONException

class BidControllerImpl(
    val request: RewardAdSession
) : IKwaiBidController {
    @Throws(JSONException::class)
    override fun sendBidLose(winPrice: String?, lossReason: String?) {
        EmptyNameProvider.INSTANCE.logDebug(
            request.requestKey,
            StringDecoder.decode(64573)
        )
        val defaultValue = StringDecoder.decode(6370)
        // For example, a null or "" winPrice falls back to the default, while "0" is kept as
        // given.
        val code = if (winPrice.isNullOrEmpty()) defaultValue else winPrice
        val code2 = if (lossReason.isNullOrEmpty()) defaultValue else lossReason
        reportBidEvent(
            eventId = 1302,
            override = linkedMapOf(
                StringDecoder.decode(64574) to code,
                StringDecoder.decode(64575) to code2
            )
        )
    }

    @Throws(JSONException::class)
    override fun sendBidWin(winPrice: String?) {
        EmptyNameProvider.INSTANCE.logDebug(
            request.requestKey,
            StringDecoder.decode(64576)
        )
        val code = if (winPrice.isNullOrEmpty()) StringDecoder.decode(6370) else winPrice
        reportBidEvent(
            eventId = 1301,
            override = linkedMapOf(StringDecoder.decode(64577) to code)
        )
    }

    @Throws(JSONException::class)
    fun reportBidEvent(
        eventId: Int,
        override: Map<String, String>
    ) {
        BidReporter.report(
            request.requestKey,
            request.adInfo.creativeId,
            eventId,
            request.adInfo.adTrackInfo,
            override
        )
    }
}
