package com.bytedance.sdk.component.adexpress.dynamic.json;

/** Spacing of a dynamic template's rows and items (DynamicLayout). */
public final class LayoutUtils {
    private LayoutUtils() {
    }

    /** A spacing is never negative. */
    public static float normalize(float spacing) {
        return Math.max(spacing, 0f);
    }
}
