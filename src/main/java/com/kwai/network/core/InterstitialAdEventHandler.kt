/*
 * Turns event messages into ad track reports and listener callbacks. The event type comes from one
 * message attribute. The parameters begin with a client timestamp from timeSupplier, followed by
 * all of the message's attributes. Type 23 calls onAdPlayComplete. Type 1 marks the host as shown
 * before calling onAdShow. Every event is reported, including types that trigger no callback.
 */
package com.kwai.network.core

import com.StringDecoder
import com.kwai.network.framework.adCommon.model.KNAdInfo
import com.kwai.network.sdk.loader.business.interstitial.interf.IKwaiInterstitialAdListener

class InterstitialAdEventHandler(
    private val host: TaskResult?,
    private val adInfo: KNAdInfo?,
    private val placementId: String?,
    private val adListener: IKwaiInterstitialAdListener?,
    private val timeSupplier: () -> Long
) : AdClickListener {

    override fun onEvent(message: StringMapMessage) {
        val eventType = IoUtils.parseIntOrZero(message.attributes?.get(StringDecoder.d(81159)))
        val extMaps = adInfo?.adTrackInfo

        val eventParams: MutableMap<String, String> = LinkedHashMap()
        var clientTs: String = timeSupplier().toString()
        eventParams.put(StringDecoder.d(81160), clientTs)

        // Attributes are added after the timestamp, so an attribute with the same key replaces it;
        // LinkedHashMap keeps keys in the order they were first inserted.
        message.attributes?.let { eventParams.putAll(it) }

        AdTrackReporter.reportAdTrack(
            placementId,
            adInfo?.creativeId,
            eventType,
            extMaps,
            eventParams
        )

        if (eventType == 23) {
            adListener?.onAdPlayComplete()
        }

        if (eventType == 1) {
            host?.markShown()
            adListener?.onAdShow()
        }
    }
}
