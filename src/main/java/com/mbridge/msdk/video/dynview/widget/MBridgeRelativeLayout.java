package com.mbridge.msdk.video.dynview.widget;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.mbridge.msdk.dycreator.baseview.OnScreenAnimator;

/** A dynamic template's relative layout. It runs the animator DynViewStyler hands it while it is on screen. */
public class MBridgeRelativeLayout extends RelativeLayout {
    private final OnScreenAnimator animator = new OnScreenAnimator(this);

    public MBridgeRelativeLayout(Context context, AttributeSet attrs) {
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
