package com.bytedance.sdk.component.adexpress.dynamic;

/**
 * The view tags a dynamic template sets on its views. CLICK_TAG marks which clicks a view admits
 * (core.render.NativeAdRender.canHandleClick); its key is this class's own value (the tree names none), in the range of
 * the other view tag keys the SDK uses (520093762).
 */
public final class DynamicViewTags {
    public static final int CLICK_TAG = 520093764;

    private DynamicViewTags() {
    }
}
