package com.belrenor.render;

/** The screen's notch padding that the reward activity last measured, shared with the views it shows. */
public final class RenderFlags {
    public static int notchTop;
    public static int notchBottom;
    public static int notchLeft;
    public static int notchRight;

    private RenderFlags() {
    }
}
