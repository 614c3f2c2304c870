package com.mbridge.msdk.video.module;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.mbridge.msdk.dycreator.baseview.OnScreenAnimator;

/** The video's click-to-action view, beside which a template shows. It runs the animator DynViewStyler hands it while it is on screen. */
public class MBridgeClickCTAView extends FrameLayout {
    private final OnScreenAnimator animator = new OnScreenAnimator(this);

    public MBridgeClickCTAView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectAnimator(ObjectAnimator animator) {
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
