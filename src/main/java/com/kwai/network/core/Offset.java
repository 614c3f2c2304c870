package com.kwai.network.core;

/** A child's offset inside its parent view, in pixels from the parent's left and top. */
public class Offset {
    public final int left;
    public final int top;

    public Offset(int left, int top) {
        this.left = left;
        this.top = top;
    }
}
