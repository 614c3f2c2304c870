/*
 * Holds a named shape's animatable position, size and direction, set once in the constructor and
 * never changed. toContent creates a ShapeDrawingContent with this object, the owning drawable and
 * the layer.
 */
package com.kwai.network.core;

import android.graphics.PointF;

import com.StringDecoder;

public class ShapeContentData implements ContentData {
    public final AnimatableFloat direction;
    public final String name;
    public final AnimatableProperty<PointF, PointF> position;
    public final AnimatablePosition size;

    public ShapeContentData(String name, AnimatableProperty<PointF, PointF> position, AnimatablePosition size, AnimatableFloat direction) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.direction = direction;
    }

    public AnimatableFloat getDirection() {
        return this.direction;
    }

    public String getName() {
        return this.name;
    }

    public AnimatableProperty<PointF, PointF> getPosition() {
        return this.position;
    }

    public AnimatablePosition getSize() {
        return this.size;
    }

    /**
     * A new content object is built on every call; nothing is cached here.
     */
    @Override
    public ContentModel toContent(CompositionDrawable compositionDrawable, BaseLayer baseLayer) {
        return new ShapeDrawingContent(compositionDrawable, baseLayer, this);
    }

    /**
     * Only position and size are written between the opening text and the closing brace; name and
     * direction are left out.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(StringDecoder.decode(26443));
        sb.append(this.position);
        sb.append(StringDecoder.decode(16039));
        sb.append(this.size);
        sb.append('}');
        return sb.toString();
    }
}
