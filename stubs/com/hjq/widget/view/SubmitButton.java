// Stand-in for the hjq widget library (com.hjq.widget.view.SubmitButton): a button with progress, error and
// success states (disabled while in progress or done; an error resets after a delay). The names are those the
// callers use: xMUPGpr0qq = showProgress, WERNBqI99sB = showError, pUPQ35RA0F = showSucceed, iA1p6Eguz = reset.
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

    public void xMUPGpr0qq() { showProgress(); }

    public void WERNBqI99sB(long delay) { showError(delay); }

    /** succeed: the request succeeded (else the error state). */
    public void pUPQ35RA0F(boolean succeed) {
        if (succeed) showSucceed(); else showError(0);
    }

    public void iA1p6Eguz() { reset(); }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mReset);
        super.onDetachedFromWindow();
    }
}
