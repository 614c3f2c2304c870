package com.mbridge.msdk.dycreator.baseview;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A dynamic template's frame layout. It runs the animator DynViewStyler hands it while it is on screen. */
public class MBFrameLayout extends FrameLayout {
    private final OnScreenAnimator animator = new OnScreenAnimator(this);

    public MBFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimator(AnimatorSet animator) {
        this.animator.set(animator);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator.onAttached();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.onDetached();
        super.onDetachedFromWindow();
    }
}
