package io.bidmachine.rendering.model

/** The events an element or phase animates on. */
enum class AnimationEventType {
    Appear,
    Disappear,
}
