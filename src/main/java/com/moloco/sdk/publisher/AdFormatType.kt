package com.moloco.sdk.publisher

/** The formats of Moloco's ads. */
enum class AdFormatType {
    BANNER,
    INTERSTITIAL,
    REWARDED,
    NATIVE,
}
