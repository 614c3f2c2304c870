package io.bidmachine.rendering.model

/**
 * How one animation runs: its length in ms, its timing curve (linear when null), its style and,
 * for a slide, its direction.
 */
data class AnimationParams(
    val duration: Long,
    val function: AnimationFunctionType? = null,
    val style: AnimationStyleType? = null,
    val direction: AnimationDirectionType? = null,
) {
    /** A slide with no direction moves up. */
    val directionOrDefault: AnimationDirectionType
        get() = direction ?: AnimationDirectionType.Top
}
