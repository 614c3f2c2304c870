package com.kwai.network.core;

/** A view's size in pixels, as the template views measure and lay it out. */
public class Dimension {
    public int width;
    public int height;
}
