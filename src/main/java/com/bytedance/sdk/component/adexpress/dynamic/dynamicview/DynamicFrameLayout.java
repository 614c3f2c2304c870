package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The frame that holds a dynamic template's views.
 */
public class DynamicFrameLayout extends FrameLayout {

    public DynamicFrameLayout(Context context) {
        super(context);
    }
}
