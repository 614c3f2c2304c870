package io.bidmachine.rendering.model

/** One phase of an ad: how it animates on each event. */
class AdPhaseParams(val animationParams: Map<AnimationEventType, AnimationParams> = emptyMap())
