// Stand-in for the hjq widget library (com.hjq.widget.view.PlayButton): a View.
package com.hjq.widget.view;

import android.content.Context;
import android.util.AttributeSet;

public class PlayButton extends android.view.View {

    public PlayButton(Context context) {
        super(context);
    }

    public PlayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
