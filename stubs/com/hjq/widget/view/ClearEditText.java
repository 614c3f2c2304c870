// Stand-in for the hjq widget library (com.hjq.widget.view.ClearEditText): an EditText (the clear icon is not drawn).
package com.hjq.widget.view;

import android.content.Context;
import android.util.AttributeSet;

public class ClearEditText extends androidx.appcompat.widget.AppCompatEditText {

    public ClearEditText(Context context) {
        super(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
