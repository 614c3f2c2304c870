package io.bidmachine.rendering.model

/** The timing curve of an animation. */
enum class AnimationFunctionType {
    EaseIn,
    EaseOut,
    EaseInOut,
}
