// Stand-in for the hjq widget library (com.hjq.widget.view.ScaleImageView): an ImageView.
package com.hjq.widget.view;

import android.content.Context;
import android.util.AttributeSet;

public class ScaleImageView extends androidx.appcompat.widget.AppCompatImageView {

    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
