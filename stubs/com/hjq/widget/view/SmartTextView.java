// Stand-in for the hjq widget library (com.hjq.widget.view.SmartTextView): a TextView that hides itself while it has no text.
package com.hjq.widget.view;

import android.content.Context;
import android.util.AttributeSet;

public class SmartTextView extends androidx.appcompat.widget.AppCompatTextView {

    public SmartTextView(Context context) {
        super(context);
    }

    public SmartTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }
}
