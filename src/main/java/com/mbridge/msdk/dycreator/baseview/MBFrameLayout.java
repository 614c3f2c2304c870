package com.mbridge.msdk.dycreator.baseview;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A dynamic template's frame layout. It runs the animator DynViewStyler hands it while it is on screen. */
public class MBFrameLayout extends FrameLayout {
    private AnimatorSet animator;

    public MBFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimator(AnimatorSet animator) {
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
