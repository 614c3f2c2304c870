package io.bidmachine.rendering.model

/** A presented ad's parameters: its phases in show order, its placeholder phase, how it loads and its orientation. */
class AdParams(
    val adPhaseParamsQueue: Collection<AdPhaseParams>,
    val placeholderParams: AdPhaseParams?,
    val cacheType: CacheType = CacheType.FullLoad,
    val orientation: Orientation = Orientation.Undefined,
)
