package com.yandex.div.core.view2;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for DivKit's root view (DivKit is not served; its renderer is not rebuilt): a plain
 * frame that the tree only passes on.
 */
public class Div2View extends FrameLayout {
    public Div2View(Context context) {
        super(context);
    }
}
