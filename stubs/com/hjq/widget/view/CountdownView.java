// Stand-in for the hjq widget library (com.hjq.widget.view.CountdownView): a TextView.
package com.hjq.widget.view;

import android.content.Context;
import android.util.AttributeSet;

public class CountdownView extends androidx.appcompat.widget.AppCompatTextView {

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
