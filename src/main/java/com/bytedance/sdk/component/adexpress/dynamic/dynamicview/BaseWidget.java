package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The base of the views that draw one node of a dynamic template.
 */
public class BaseWidget extends FrameLayout {

    public BaseWidget(Context context) {
        super(context);
    }
}
