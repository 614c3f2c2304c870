/*
 * Holds a path shape: a start point, a closed flag and an ordered list of cubic curve segments.
 * The curves list is final and never null; the full constructor copies the given curves into it,
 * so later changes to the caller's list do not affect the shape. toString shows the curve count
 * and the closed flag.
 */
package com.kwai.network.core;

import android.graphics.PointF;

import com.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import util.text.StringBuilderUtil;

public class ShapeData {
    public PointF initialPoint;
    public boolean closed;
    public final List<CubicCurveData> curves = new ArrayList<>();

    public ShapeData() {
    }

    public ShapeData(PointF initialPoint, boolean closed, List<CubicCurveData> curves) {
        this.initialPoint = initialPoint;
        this.closed = closed;
        this.curves.addAll(curves);
    }

    @Override public String toString() {
        return StringBuilderUtil.appendAndClose(new StringBuilder(StringDecoder.d(30719)).append(curves.size())
                .append(StringDecoder.d(30720)), closed, '}');
    }
}
