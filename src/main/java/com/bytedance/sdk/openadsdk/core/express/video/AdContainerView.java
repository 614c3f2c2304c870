package com.bytedance.sdk.openadsdk.core.express.video;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view an express ad is drawn into, with the size (in dp) its slot asked for.
 */
public class AdContainerView extends FrameLayout {
    private final float expectedWidth;
    private final float expectedHeight;

    public AdContainerView(Context context, float expectedWidth, float expectedHeight) {
        super(context);
        this.expectedWidth = expectedWidth;
        this.expectedHeight = expectedHeight;
    }

    public float getExpectedWidth() {
        return expectedWidth;
    }

    public float getExpectedHeight() {
        return expectedHeight;
    }
}
