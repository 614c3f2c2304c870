package com.kwai.network.core;

/** A node's border widths in dp, one per side (LayoutSpec.border); NodeBuilderRegistry copies them into the view's BorderStyle. */
public class BorderSpec {
    public FloatValueMessage left;
    public FloatValueMessage top;
    public FloatValueMessage right;
    public FloatValueMessage bottom;
}
