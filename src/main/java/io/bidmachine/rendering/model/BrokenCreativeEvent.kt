package io.bidmachine.rendering.model

import io.bidmachine.rendering.internal.detector.brokencreative.AdvertisingSignalProvider

/** A verdict on a creative: broken or valid, which creative, when after the start, and each check's result. */
data class BrokenCreativeEvent(
    val type: AdvertisingSignalProvider,
    val creativeIndex: Int,
    val creativeId: String,
    val elapsedMs: Long,
    val results: List<BrokenCreativeAlgorithmResult>,
)
