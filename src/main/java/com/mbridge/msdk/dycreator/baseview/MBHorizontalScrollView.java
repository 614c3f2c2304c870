package com.mbridge.msdk.dycreator.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/** The layout engine's horizontal scroll view (ViewAttributeApplier applies no attribute of its own to it). */
public class MBHorizontalScrollView extends HorizontalScrollView {
    public MBHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
