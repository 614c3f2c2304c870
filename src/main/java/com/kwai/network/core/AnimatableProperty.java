package com.kwai.network.core;

import java.util.List;

/** An animated property parsed from an animation description: its keyframes and the animation that plays them. */
public interface AnimatableProperty<K, A> {
    List<KeyframeValue<K>> getKeyframes();

    /** True when the property holds one keyframe whose value never changes. */
    boolean isStatic();

    BaseKeyframeAnimation<K, A> createAnimation();
}
