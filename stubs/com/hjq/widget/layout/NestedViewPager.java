// Stand-in for the hjq widget library (com.hjq.widget.layout.NestedViewPager): a ViewPager.
package com.hjq.widget.layout;

import android.content.Context;
import android.util.AttributeSet;

public class NestedViewPager extends androidx.viewpager.widget.ViewPager {

    public NestedViewPager(Context context) {
        super(context);
    }

    public NestedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
