package com.bytedance.sdk.openadsdk.core.layout;

import com.bytedance.sdk.openadsdk.core.webview.SizeInfo;

/**
 * The size mode of a slot's expected size (TemplateSizeConfig). The tree holds no rule for the modes, so they are
 * this class's own, by the slot's shape: 1 no size given, 2 wider than tall, 3 square, 4 taller than wide (the mode
 * in which TemplateSizeConfig adds its margins).
 */
public class SizeResolver {
    public static final int MODE_UNKNOWN = 1;
    public static final int MODE_LANDSCAPE = 2;
    public static final int MODE_SQUARE = 3;
    public static final int MODE_PORTRAIT = 4;

    public static SizeInfo resolve(int width, int height) {
        int mode;
        if (width <= 0 || height <= 0) {
            mode = MODE_UNKNOWN;
        } else if (width > height) {
            mode = MODE_LANDSCAPE;
        } else if (width == height) {
            mode = MODE_SQUARE;
        } else {
            mode = MODE_PORTRAIT;
        }
        return new SizeInfo(width, height, mode);
    }
}
