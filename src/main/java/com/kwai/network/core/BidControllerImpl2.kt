/*
 * Reports bid outcomes for one interstitial ad. The win and loss callbacks each log, build an
 * ordered string map and pass it with an event code to reportEvent. reportEvent adds the ad's
 * request key, creative id and track info, then calls AdTrackReporter.
 */
package com.kwai.network.core

import com.StringDecoder
import com.kwai.network.sdk.loader.common.interf.IKwaiBidController

class BidControllerImpl2(val adData: InterstitialAdContext) : IKwaiBidController {

    override fun sendBidLose(winPrice: String?, lossReason: String?) {
        DefaultNameProvider.INSTANCE.logDebug(adData.requestKey, StringDecoder.decode(64573))
        // A null or empty price or reason falls back to the same decoded default, so the map never
        // carries a blank value; linkedMapOf keeps the keys in insertion order.
        reportEvent(1302, linkedMapOf(
            StringDecoder.decode(64574) to (winPrice.takeIf { !it.isNullOrEmpty() } ?: StringDecoder.decode(6370)),
            StringDecoder.decode(64575) to (lossReason.takeIf { !it.isNullOrEmpty() } ?: StringDecoder.decode(6370))
        ))
    }

    override fun sendBidWin(winPrice: String?) {
        DefaultNameProvider.INSTANCE.logDebug(adData.requestKey, StringDecoder.decode(64576))
        reportEvent(1301, linkedMapOf(
            StringDecoder.decode(64577) to (winPrice.takeIf { !it.isNullOrEmpty() } ?: StringDecoder.decode(6370))
        ))
    }

    fun reportEvent(eventCode: Int, reportData: Map<String, String>) {
        AdTrackReporter.reportAdTrack(adData.requestKey, adData.adInfo.creativeId, eventCode,
            adData.adInfo.adTrackInfo, reportData)
    }
}
