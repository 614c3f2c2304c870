package com.kwai.network.core;

import android.graphics.Path;
import android.graphics.PointF;

import com.airbnb.lottie.model.content.GradientType;

/** A gradient fill's parsed description: its type, fill rule, colour stops, opacity and start and end points. */
public class GradientFillModel implements ContentData {
    public final String name;
    public final GradientType gradientType;
    public final Path.FillType fillType;
    public final AnimatableGradientColor gradientColor;
    public final AnimatableInteger opacity;
    public final AnimatableProperty<PointF, PointF> startPoint;
    public final AnimatableProperty<PointF, PointF> endPoint;

    public GradientFillModel(String name, GradientType gradientType, Path.FillType fillType,
                             AnimatableGradientColor gradientColor, AnimatableInteger opacity,
                             AnimatableProperty<PointF, PointF> startPoint,
                             AnimatableProperty<PointF, PointF> endPoint) {
        this.name = name;
        this.gradientType = gradientType;
        this.fillType = fillType;
        this.gradientColor = gradientColor;
        this.opacity = opacity;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
    }

    public String getName() {
        return name;
    }

    public GradientType getGradientType() {
        return gradientType;
    }

    public Path.FillType getFillType() {
        return fillType;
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

    @Override
    public ContentModel toContent(CompositionDrawable drawable, BaseLayer layer) {
        return new GradientFill(drawable, layer, this);
    }
}
