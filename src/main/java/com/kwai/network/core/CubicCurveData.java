package com.kwai.network.core;

import android.graphics.PointF;

/**
 * One cubic segment of a ShapeData path: vertex and outTangent are its two control points and
 * inTangent its end point (ShapeInterpolator draws it with Path.cubicTo in that order).
 */
public class CubicCurveData {
    public final PointF vertex;
    public final PointF outTangent;
    public final PointF inTangent;

    public CubicCurveData() {
        this(new PointF(), new PointF(), new PointF());
    }

    public CubicCurveData(PointF controlPoint1, PointF controlPoint2, PointF endPoint) {
        this.vertex = controlPoint1;
        this.outTangent = controlPoint2;
        this.inTangent = endPoint;
    }
}
