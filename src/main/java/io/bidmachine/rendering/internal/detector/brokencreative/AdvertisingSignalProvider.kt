package io.bidmachine.rendering.internal.detector.brokencreative

/** A creative's verdict. */
enum class AdvertisingSignalProvider {
    Valid, Broken;

    companion object {
        fun fromBroken(isBroken: Boolean): AdvertisingSignalProvider = if (isBroken) Broken else Valid
    }
}
