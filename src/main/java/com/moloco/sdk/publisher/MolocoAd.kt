package com.moloco.sdk.publisher

/** The ad that a load or show event is about: its ad unit, and the bid's price and currency once a bid is known. */
data class MolocoAd(val adUnitId: String, val revenue: Float? = null, val currency: String? = null)

/** The ad info that the SDK hands to the publisher's listeners. */
internal fun createAdInfo(adUnitId: String, adPrice: Float? = null, adCurrency: String? = null): MolocoAd =
    MolocoAd(adUnitId, adPrice, adCurrency)
