package com.kwai.network.core;

/** A view's shadow in pixels: its colour, offset, blur and the corner radii it follows (ViewUtils.createShadow). */
public class ShadowStyle {
    public int color;
    public int offsetX;
    public int offsetY;
    public int blurRadius;
    public final CornerRadii cornerRadii = new CornerRadii();
}
