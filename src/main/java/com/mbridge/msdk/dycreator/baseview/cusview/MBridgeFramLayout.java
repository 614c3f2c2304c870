package com.mbridge.msdk.dycreator.baseview.cusview;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.mbridge.msdk.dycreator.baseview.OnScreenAnimator;

/** A dynamic template's frame layout (its image container). It runs the animator DynViewStyler hands it while it is on screen. */
public class MBridgeFramLayout extends FrameLayout {
    private final OnScreenAnimator animator = new OnScreenAnimator(this);

    public MBridgeFramLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimatorSet(AnimatorSet animator) {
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
