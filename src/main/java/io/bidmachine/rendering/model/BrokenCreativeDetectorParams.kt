package io.bidmachine.rendering.model

/**
 * How a creative is checked: the checks, the weighted share of broken verdicts that makes it broken, whether only
 * broken verdicts are reported and whether a repeated one is, when to stop, the delay between checks and how much
 * the screenshot is scaled down.
 */
data class BrokenCreativeDetectorParams(
    val algorithms: List<BrokenCreativeAlgorithmParams>,
    val weightThreshold: Double,
    val isErrorOnly: Boolean,
    val isAllowDuplicate: Boolean,
    val stopAfter: StopDetectorAfter,
    val timeout: Long,
    val downscaleFactor: Double,
)
