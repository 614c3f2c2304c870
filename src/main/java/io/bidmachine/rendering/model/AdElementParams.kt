package io.bidmachine.rendering.model

/** One element of an ad phase: its name, layout, appearance and its animation on each event. */
class AdElementParams(
    val name: String,
    val elementLayoutParams: ElementLayoutParams = ElementLayoutParams(),
    val appearanceParams: AppearanceParams = AppearanceParams(),
    val animationParams: Map<AnimationEventType, AnimationParams> = emptyMap(),
)
