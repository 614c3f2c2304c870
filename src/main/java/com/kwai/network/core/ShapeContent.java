package com.kwai.network.core;

import android.graphics.Path;

import java.util.List;

/** A path of a shape layer (from ShapeKeyframe): its animated outline, given to the fills beside it. */
public class ShapeContent implements PathContent, BaseKeyframeAnimation.Listener {
    public final Path path = new Path();
    public final String name;
    public final CompositionDrawable drawable;
    public final BaseKeyframeAnimation<ShapeData, Path> shape;

    public ShapeContent(CompositionDrawable drawable, BaseLayer layer, ShapeKeyframe data) {
        this.drawable = drawable;
        this.name = data.getLabel();
        shape = data.getShape().createAnimation();
        layer.addAnimation(shape);
        shape.addListener(this);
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
        path.set(shape.getCurrentValue());
        path.setFillType(Path.FillType.EVEN_ODD);
        return path;
    }
}
