// Stand-in for the hjq widget library (com.hjq.widget.view.SubmitButton): a button with progress, error and
// success states (disabled while in progress or done; an error resets after a delay).
package com.hjq.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class SubmitButton extends AppCompatButton {

    private final Runnable mReset = this::reset;

    public SubmitButton(Context context) {
        super(context);
    }

    public SubmitButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubmitButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showProgress() {
        removeCallbacks(mReset);
        setEnabled(false);
    }

    /** Shows the error state, back to normal after delay ms (0: stays). */
    public void showError(long delay) {
        removeCallbacks(mReset);
        setEnabled(true);
        if (delay > 0) postDelayed(mReset, delay);
    }

    public void showSucceed() {
        removeCallbacks(mReset);
        setEnabled(false);
    }

    public void reset() {
        removeCallbacks(mReset);
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mReset);
        super.onDetachedFromWindow();
    }
}
