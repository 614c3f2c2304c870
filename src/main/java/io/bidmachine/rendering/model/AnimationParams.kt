package io.bidmachine.rendering.model

/** How one animation runs: its length in ms and its timing curve (linear when null). */
data class AnimationParams(
    val duration: Long,
    val function: AnimationFunctionType? = null,
)
