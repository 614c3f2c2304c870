package com.inmobi.media

import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus

/** An ad unit's events, as the public ad objects hear them; a listener overrides those it follows. */
abstract class AdUnitEventListener {
    open fun onAdFetchSuccessful(info: AdMetaInfo) {}
    open fun onAdFetchFailed(status: InMobiAdRequestStatus) {}
    open fun onAdLoadSucceeded(info: AdMetaInfo) {}
    open fun onAdLoadFailed(adUnit: BaseAdUnit, status: InMobiAdRequestStatus) {}
    open fun onAdDisplayed(info: AdMetaInfo) {}
    open fun onAdDisplayFailed() {}
    open fun onAdImpression() {}
    open fun onAdShowTimedOut() {}
    open fun onUserLeftApplication() {}
    open fun onAdHtml(html: String) {}
    open fun onEventData(params: Map<String, Any?>) {}
    open fun onEventWithData(params: Map<String, Any?>) {}
}

/** The listener a public ad object hands its ad unit; it logs through the unit's logger. */
abstract class PublisherListener : AdUnitEventListener() {
    @JvmField
    var logger: AdLogger? = null
}

object ListenerLogging {
    /** Lets the listener log through the ad unit's logger, when both are there. */
    @JvmStatic
    fun attach(listener: PublisherListener?, logger: AdLogger?) {
        if (listener != null && logger != null) {
            listener.logger = logger
        }
    }
}
