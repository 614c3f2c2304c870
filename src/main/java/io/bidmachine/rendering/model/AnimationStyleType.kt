package io.bidmachine.rendering.model

/** How an element or phase animates in or out. */
enum class AnimationStyleType {
    Fade,
    Slide,
}
