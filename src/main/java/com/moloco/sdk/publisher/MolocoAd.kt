package com.moloco.sdk.publisher

/** The ad that a load or show event is about, by its ad unit. */
data class MolocoAd(val adUnitId: String)
