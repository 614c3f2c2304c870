package com.kwai.network.core;

/** A view's corner radii in pixels, per physical corner (ViewUtils.applyCornerRadii maps start and end to them). */
public class CornerRadii {
    public int topLeft;
    public int topRight;
    public int bottomLeft;
    public int bottomRight;
}
