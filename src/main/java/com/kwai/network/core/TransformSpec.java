package com.kwai.network.core;

import android.graphics.PointF;

/**
 * A layer's parsed transform (ViewUtils.parseTransform): anchor point, position, scale, rotation,
 * opacity and the optional start and end opacity, which AnimatableTransform turns into animations. Among a shape
 * group's items it is the group's transform (ShapeGroup.findTransform), not a content of its own.
 */
public class TransformSpec implements ContentData {
    private final AnimatableProperty<PointF, PointF> anchorPoint;
    private final AnimatableProperty<PointF, PointF> position;
    private final AnimatableScale scale;
    private final AnimatableFloat rotation;
    private final AnimatableInteger opacity;
    private final AnimatableFloat startOpacity;
    private final AnimatableFloat endOpacity;

    public TransformSpec(AnimatableProperty<PointF, PointF> anchorPoint, AnimatableProperty<PointF, PointF> position,
                         AnimatableScale scale, AnimatableFloat rotation, AnimatableInteger opacity,
                         AnimatableFloat startOpacity, AnimatableFloat endOpacity) {
        this.anchorPoint = anchorPoint;
        this.position = position;
        this.scale = scale;
        this.rotation = rotation;
        this.opacity = opacity;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
    }

    public AnimatableProperty<PointF, PointF> getAnchorPoint() {
        return anchorPoint;
    }

    public AnimatableProperty<PointF, PointF> getPosition() {
        return position;
    }

    public AnimatableScale getScale() {
        return scale;
    }

    public AnimatableFloat getRotation() {
        return rotation;
    }

    public AnimatableInteger getOpacity() {
        return opacity;
    }

    public AnimatableFloat getStartOpacity() {
        return startOpacity;
    }

    public AnimatableFloat getEndOpacity() {
        return endOpacity;
    }

    public AnimatableTransform createTransform() {
        return new AnimatableTransform(this);
    }

    @Override
    public ContentModel toContent(CompositionDrawable drawable, BaseLayer layer) {
        return null;
    }
}
