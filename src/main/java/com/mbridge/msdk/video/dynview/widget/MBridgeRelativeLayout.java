package com.mbridge.msdk.video.dynview.widget;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** A dynamic template's relative layout. It runs the animator DynViewStyler hands it while it is on screen. */
public class MBridgeRelativeLayout extends RelativeLayout {
    private AnimatorSet animator;

    public MBridgeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimatorSet(AnimatorSet animator) {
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
