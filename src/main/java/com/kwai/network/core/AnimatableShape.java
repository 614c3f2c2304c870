package com.kwai.network.core;

import android.graphics.Path;

import java.util.List;

/** An animated path outline: its keyframes of ShapeData, played into one Path by ShapeInterpolator. */
public class AnimatableShape implements AnimatableProperty<ShapeData, Path> {
    public final List<KeyframeValue<ShapeData>> keyframes;

    public AnimatableShape(List<KeyframeValue<ShapeData>> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public List<KeyframeValue<ShapeData>> getKeyframes() {
        return keyframes;
    }

    @Override
    public boolean isStatic() {
        return keyframes.isEmpty() || (keyframes.size() == 1 && keyframes.get(0).isInterpolatorNull());
    }

    @Override
    @SuppressWarnings("unchecked")
    public BaseKeyframeAnimation<ShapeData, Path> createAnimation() {
        return new ShapeInterpolator(keyframes);
    }
}
