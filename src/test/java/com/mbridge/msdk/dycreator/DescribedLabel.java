package com.mbridge.msdk.dycreator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A label a test's view description names; it takes no attributes. */
public class DescribedLabel extends TextView {
    public DescribedLabel(Context context, AttributeSet attrs) {
        super(context);
    }
}
