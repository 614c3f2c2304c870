package io.bidmachine.rendering.model

/** What one check found, and how long it took. */
data class BrokenCreativeAlgorithmResult(
    val isBroken: Boolean,
    val algorithmParams: BrokenCreativeAlgorithmParams,
    val durationMs: Long,
)
