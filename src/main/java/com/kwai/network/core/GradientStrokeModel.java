package com.kwai.network.core;

import android.graphics.PointF;

import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.model.content.ShapeStroke;

import java.util.List;

/**
 * A gradient stroke's parsed description: the gradient (type, colour stops, start and end points) and the line
 * (opacity, width, cap, join, miter limit, dash pattern and its offset; no dashes when the list is empty).
 */
public class GradientStrokeModel implements ContentData {
    public final String name;
    public final GradientType gradientType;
    public final AnimatableGradientColor gradientColor;
    public final AnimatableInteger opacity;
    public final AnimatableProperty<PointF, PointF> startPoint;
    public final AnimatableProperty<PointF, PointF> endPoint;
    public final AnimatableFloat width;
    public final ShapeStroke.LineCapType capType;
    public final ShapeStroke.LineJoinType joinType;
    public final float miterLimit;
    public final List<AnimatableFloat> lineDashPattern;
    public final AnimatableFloat dashOffset;

    public GradientStrokeModel(String name, GradientType gradientType, AnimatableGradientColor gradientColor,
                               AnimatableInteger opacity, AnimatableProperty<PointF, PointF> startPoint,
                               AnimatableProperty<PointF, PointF> endPoint, AnimatableFloat width,
                               ShapeStroke.LineCapType capType, ShapeStroke.LineJoinType joinType, float miterLimit,
                               List<AnimatableFloat> lineDashPattern, AnimatableFloat dashOffset) {
        this.name = name;
        this.gradientType = gradientType;
        this.gradientColor = gradientColor;
        this.opacity = opacity;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.width = width;
        this.capType = capType;
        this.joinType = joinType;
        this.miterLimit = miterLimit;
        this.lineDashPattern = lineDashPattern;
        this.dashOffset = dashOffset;
    }

    public String getName() {
        return name;
    }

    public GradientType getGradientType() {
        return gradientType;
    }

    public AnimatableGradientColor getGradientColor() {
        return gradientColor;
    }

    public AnimatableInteger getOpacity() {
        return opacity;
    }

    public AnimatableProperty<PointF, PointF> getStartPoint() {
        return startPoint;
    }

    public AnimatableProperty<PointF, PointF> getEndPoint() {
        return endPoint;
    }

    public AnimatableFloat getWidth() {
        return width;
    }

    public ShapeStroke.LineCapType getCapType() {
        return capType;
    }

    public ShapeStroke.LineJoinType getJoinType() {
        return joinType;
    }

    public float getMiterLimit() {
        return miterLimit;
    }

    public List<AnimatableFloat> getLineDashPattern() {
        return lineDashPattern;
    }

    public AnimatableFloat getDashOffset() {
        return dashOffset;
    }

    @Override
    public ContentModel toContent(CompositionDrawable drawable, BaseLayer layer) {
        return new GradientFill2(drawable, layer, this);
    }
}
