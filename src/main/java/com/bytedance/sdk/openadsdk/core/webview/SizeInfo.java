package com.bytedance.sdk.openadsdk.core.webview;

/**
 * The size a template ad is drawn at (core.layout.SizeResolver's answer): the expected width and height and the size
 * mode that TemplateSizeConfig picks its template and margins by.
 */
public class SizeInfo {
    public final int width;
    public final int height;
    public final int mode;

    public SizeInfo(int width, int height, int mode) {
        this.width = width;
        this.height = height;
        this.mode = mode;
    }
}
