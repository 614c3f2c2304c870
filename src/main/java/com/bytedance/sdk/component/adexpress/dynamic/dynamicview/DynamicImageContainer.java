package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The frame that holds an image of a dynamic template.
 */
public class DynamicImageContainer extends FrameLayout {

    public DynamicImageContainer(Context context) {
        super(context);
    }
}
