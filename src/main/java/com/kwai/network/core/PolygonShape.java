package com.kwai.network.core;

import android.graphics.PointF;

/**
 * A star or polygon of a shape layer: its point count, position, rotation and outer radius and roundness (a star
 * also its inner ones); it builds a PolygonContent.
 */
public class PolygonShape implements ContentData {
    public enum PolystarType {
        STAR, POLYGON
    }

    public final String name;
    public final PolystarType type;
    public final AnimatableFloat points;
    public final AnimatableProperty<PointF, PointF> position;
    public final AnimatableFloat rotation;
    public final AnimatableFloat innerRadius;
    public final AnimatableFloat outerRadius;
    public final AnimatableFloat innerRoundness;
    public final AnimatableFloat outerRoundness;

    public PolygonShape(String name, PolystarType type, AnimatableFloat points, AnimatableProperty<PointF, PointF> position,
                        AnimatableFloat rotation, AnimatableFloat innerRadius, AnimatableFloat outerRadius,
                        AnimatableFloat innerRoundness, AnimatableFloat outerRoundness) {
        this.name = name;
        this.type = type;
        this.points = points;
        this.position = position;
        this.rotation = rotation;
        this.innerRadius = innerRadius;
        this.outerRadius = outerRadius;
        this.innerRoundness = innerRoundness;
        this.outerRoundness = outerRoundness;
    }

    public String getName() {
        return name;
    }

    public PolystarType getType() {
        return type;
    }

    public AnimatableFloat getPoints() {
        return points;
    }

    public AnimatableProperty<PointF, PointF> getPosition() {
        return position;
    }

    public AnimatableFloat getRotation() {
        return rotation;
    }

    public AnimatableFloat getInnerRadius() {
        return innerRadius;
    }

    public AnimatableFloat getOuterRadius() {
        return outerRadius;
    }

    public AnimatableFloat getInnerRoundness() {
        return innerRoundness;
    }

    public AnimatableFloat getOuterRoundness() {
        return outerRoundness;
    }

    @Override
    public ContentModel toContent(CompositionDrawable drawable, BaseLayer layer) {
        return new PolygonContent(drawable, layer, this);
    }
}
