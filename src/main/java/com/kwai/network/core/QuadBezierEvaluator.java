package com.kwai.network.core;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/** A quadratic Bezier path from the start to the end point, bent towards one control point (ViewPositionAnimator). */
public class QuadBezierEvaluator implements TypeEvaluator<PointF> {
    public final PointF control;

    public QuadBezierEvaluator(PointF control) {
        this.control = control;
    }

    @Override
    public PointF evaluate(float fraction, PointF start, PointF end) {
        float rest = 1.0f - fraction;
        float x = rest * rest * start.x + 2 * fraction * rest * control.x + fraction * fraction * end.x;
        float y = rest * rest * start.y + 2 * fraction * rest * control.y + fraction * fraction * end.y;
        return new PointF(x, y);
    }
}
