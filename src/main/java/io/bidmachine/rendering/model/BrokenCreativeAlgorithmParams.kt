package io.bidmachine.rendering.model

/** One check of a creative's screenshot: its kind, the threshold it uses, and its weight in the verdict. */
data class BrokenCreativeAlgorithmParams(
    val type: BrokenCreativeAlgorithmType,
    val threshold: Float,
    val weight: Float,
)
