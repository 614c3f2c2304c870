// Stand-in for the hjq widget library (com.hjq.widget.view.SlantedTextView): a TextView (drawn straight).
package com.hjq.widget.view;

import android.content.Context;
import android.util.AttributeSet;

public class SlantedTextView extends androidx.appcompat.widget.AppCompatTextView {

    public SlantedTextView(Context context) {
        super(context);
    }

    public SlantedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlantedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
