// Stand-in for the hjq widget library (com.hjq.widget.view.PasswordEditText): an EditText for passwords (input hidden).
package com.hjq.widget.view;

import android.content.Context;
import android.util.AttributeSet;

public class PasswordEditText extends androidx.appcompat.widget.AppCompatEditText {

    public PasswordEditText(Context context) {
        super(context);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    {
        setTransformationMethod(android.text.method.PasswordTransformationMethod.getInstance());
    }
}
