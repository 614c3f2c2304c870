package com.mbridge.msdk.dycreator.baseview.cusview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A dynamic template's text view (its title). It runs the animator DynViewStyler hands it while it is on screen. */
public class MBridgeTextView extends TextView {
    private ObjectAnimator animator;

    public MBridgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectAnimator(ObjectAnimator animator) {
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
