/*
 * Holds a label, an index and an animatable shape and, as layer content data, produces a
 * ShapeContent bound to the given drawable and layer.
 */
package com.kwai.network.core;

import com.StringDecoder;

import evbelor.vfito.StringFormatter;

public class ShapeKeyframe implements ContentData {
    public final String label;

    public final int index;

    public final AnimatableShape shape;

    public ShapeKeyframe(String label, int index, AnimatableShape shape) {
        this.label = label;
        this.index = index;
        this.shape = shape;
    }

    @Override
    public ContentModel toContent(CompositionDrawable compositionDrawable, BaseLayer baseLayer) {
        return new ShapeContent(compositionDrawable, baseLayer, this);
    }

    public String getLabel() {
        return this.label;
    }

    public AnimatableShape getShape() {
        return this.shape;
    }

    @Override
    public String toString() {
        // Formats as prefix, label, separator, index and a closing brace.
        StringBuilder builder = new StringBuilder(StringDecoder.decode(30866));
        builder.append(this.label);
        builder.append(StringDecoder.decode(15286));
        return StringFormatter.concat(builder, this.index, '}');
    }
}
