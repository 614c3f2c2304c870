package com.kwai.network.core;

/**
 * A template node's size (LayoutSpec.layout) in dp, as NodeBuilderRegistry converts it into the
 * view's LayoutConfig: alignment, size mode, margin and padding, size (negative values are the
 * layout constants -1 and -2) and optional maximum size. No field tag is known, so no parse fills it.
 */
public class SizeSpec {
    public int align;
    public int mode;
    public PaddingSpecs.Item margin;
    public PaddingSpecs.Item padding;
    public float width;
    public float height;
    public FloatValueMessage maxWidth;
    public FloatValueMessage maxHeight;
}
