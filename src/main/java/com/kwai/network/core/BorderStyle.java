package com.kwai.network.core;

/** A view's border widths in dp, one per side (AbstractAdView.ViewParams.border); no view in the tree draws a border yet. */
public class BorderStyle {
    public float left;
    public float top;
    public float right;
    public float bottom;
}
