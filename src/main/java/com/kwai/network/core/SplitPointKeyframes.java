package com.kwai.network.core;

import android.graphics.PointF;

import java.util.Collections;
import java.util.List;

/**
 * A position given as separate x and y values instead of a path (ViewUtils.parsePointKeyframes).
 * Its animation plays both values at the same progress; a missing value stays 0.
 */
public class SplitPointKeyframes implements AnimatableProperty<PointF, PointF> {
    public final AnimatableFloat x;
    public final AnimatableFloat y;

    public SplitPointKeyframes(AnimatableFloat x, AnimatableFloat y) {
        this.x = x;
        this.y = y;
    }

    /** The keyframes are the two values' own; the pair has none of its own. */
    @Override
    public List<KeyframeValue<PointF>> getKeyframes() {
        return Collections.emptyList();
    }

    @Override
    public boolean isStatic() {
        return (x == null || x.isStatic()) && (y == null || y.isStatic());
    }

    @Override
    public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        return new SplitAnimation(x == null ? null : x.createAnimation(), y == null ? null : y.createAnimation());
    }

    static final class SplitAnimation extends BaseKeyframeAnimation<PointF, PointF> {
        private final BaseKeyframeAnimation<Float, Float> xAnimation;
        private final BaseKeyframeAnimation<Float, Float> yAnimation;
        private final PointF point = new PointF();

        SplitAnimation(BaseKeyframeAnimation<Float, Float> xAnimation, BaseKeyframeAnimation<Float, Float> yAnimation) {
            super(Collections.<KeyframeValue<PointF>>emptyList());
            this.xAnimation = xAnimation;
            this.yAnimation = yAnimation;
        }

        @Override
        public void setProgress(float progress) {
            if (xAnimation != null) {
                xAnimation.setProgress(progress);
            }
            if (yAnimation != null) {
                yAnimation.setProgress(progress);
            }
            if (progress != this.progress) {
                this.progress = progress;
                notifyListeners();
            }
        }

        @Override
        public PointF getCurrentValue() {
            point.set(xAnimation == null ? 0f : xAnimation.getCurrentValue(),
                    yAnimation == null ? 0f : yAnimation.getCurrentValue());
            return point;
        }

        @Override
        public PointF getValue(KeyframeValue<PointF> keyframe, float keyframeProgress) {
            return getCurrentValue();
        }
    }
}
