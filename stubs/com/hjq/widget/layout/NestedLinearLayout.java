// Stand-in for the hjq widget library (com.hjq.widget.layout.NestedLinearLayout): a LinearLayout.
package com.hjq.widget.layout;

import android.content.Context;
import android.util.AttributeSet;

public class NestedLinearLayout extends android.widget.LinearLayout {

    public NestedLinearLayout(Context context) {
        super(context);
    }

    public NestedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
