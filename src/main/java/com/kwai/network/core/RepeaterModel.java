package com.kwai.network.core;

/**
 * A repeater's parsed description: how many copies of the contents before it are drawn, the offset added to each
 * copy's index, and the transform a copy applies once per step (with the first and last copies' opacity).
 */
public class RepeaterModel implements ContentData {
    public final String name;
    public final AnimatableFloat copies;
    public final AnimatableFloat offset;
    public final TransformSpec transform;

    public RepeaterModel(String name, AnimatableFloat copies, AnimatableFloat offset, TransformSpec transform) {
        this.name = name;
        this.copies = copies;
        this.offset = offset;
        this.transform = transform;
    }

    public String getName() {
        return name;
    }

    public AnimatableFloat getCopies() {
        return copies;
    }

    public AnimatableFloat getOffset() {
        return offset;
    }

    public TransformSpec getTransform() {
        return transform;
    }

    @Override
    public ContentModel toContent(CompositionDrawable drawable, BaseLayer layer) {
        return new ShapeRepeater(drawable, layer, this);
    }
}
