package com.mbridge.msdk.dycreator.baseview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A dynamic template's text view. It runs the animator DynViewStyler hands it while it is on screen. */
public class MBTextView extends TextView {
    private ObjectAnimator animator;

    public MBTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimator(ObjectAnimator animator) {
        this.animator = animator;
        if (animator != null && isAttachedToWindow()) {
            animator.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animator != null && !animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
