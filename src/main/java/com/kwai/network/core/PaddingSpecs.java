package com.kwai.network.core;

/** A node's four spacings in dp (SizeSpec's margin and padding, LayoutSpec's insets), which ValueHelper.applyPaddingFrom converts to pixels. */
public class PaddingSpecs {
    public static class Item {
        public float start;
        public float top;
        public float end;
        public float bottom;
    }
}
