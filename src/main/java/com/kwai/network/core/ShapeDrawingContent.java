package com.kwai.network.core;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.List;

/**
 * An ellipse of a shape layer (from ShapeContentData): the oval of the animated size around the animated position,
 * given as a path to the fills beside it.
 */
public class ShapeDrawingContent implements PathContent, BaseKeyframeAnimation.Listener {
    public final Path path = new Path();
    public final String name;
    public final CompositionDrawable drawable;
    public final BaseKeyframeAnimation<PointF, PointF> position;
    public final BaseKeyframeAnimation<PointF, PointF> size;

    public ShapeDrawingContent(CompositionDrawable drawable, BaseLayer layer, ShapeContentData data) {
        this.drawable = drawable;
        this.name = data.getName();
        position = data.getPosition().createAnimation();
        size = data.getSize().createAnimation();
        layer.addAnimation(position);
        layer.addAnimation(size);
        position.addListener(this);
        size.addListener(this);
    }

    @Override
    public void onValueChanged() {
        drawable.invalidateSelf();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setContents(List<ContentModel> contentsBefore, List<ContentModel> contentsAfter) {
    }

    @Override
    public Path getPath() {
        PointF center = position.getCurrentValue();
        PointF extent = size.getCurrentValue();
        path.reset();
        path.addOval(center.x - extent.x / 2f, center.y - extent.y / 2f, center.x + extent.x / 2f,
                center.y + extent.y / 2f, Path.Direction.CW);
        return path;
    }
}
