package com.moloco.sdk.internal.publisher

import com.moloco.sdk.internal.LoadError
import com.moloco.sdk.internal.ortb.model.AdMarkup
import com.moloco.sdk.publisher.MolocoAd

/** What a loader tells about one load: the bid arrived, the load failed, or the ad is ready. */
internal interface AdLoadHandle {
    fun onBidLoaded(adInfo: MolocoAd, startTimeMark: Long, adMarkup: AdMarkup)

    fun onLoadError(loadError: LoadError, adMarkup: AdMarkup?)

    fun onAdLoadSuccess(adInfo: MolocoAd, adMarkup: AdMarkup)
}
