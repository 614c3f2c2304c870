package com.mbridge.msdk.dycreator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A container a test's view description names; it takes no attributes. */
public class DescribedBox extends LinearLayout {
    public DescribedBox(Context context, AttributeSet attrs) {
        super(context);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
