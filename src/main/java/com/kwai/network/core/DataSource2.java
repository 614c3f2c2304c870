package com.kwai.network.core;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/** A cubic Bezier path from the start to the end point through two control points (ViewPositionAnimator). */
public class DataSource2 implements TypeEvaluator<PointF> {
    public final PointF first;
    public final PointF second;

    public DataSource2(PointF first, PointF second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public PointF evaluate(float fraction, PointF start, PointF end) {
        float rest = 1.0f - fraction;
        float a = rest * rest * rest;
        float b = 3 * fraction * rest * rest;
        float c = 3 * fraction * fraction * rest;
        float d = fraction * fraction * fraction;
        return new PointF(a * start.x + b * first.x + c * second.x + d * end.x,
                a * start.y + b * first.y + c * second.y + d * end.y);
    }
}
