package com.mbridge.msdk.dycreator.baseview.cusview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mbridge.msdk.dycreator.baseview.OnScreenAnimator;

/** A dynamic template's text view (its title). It runs the animator DynViewStyler hands it while it is on screen. */
public class MBridgeTextView extends TextView {
    private final OnScreenAnimator animator = new OnScreenAnimator(this);

    public MBridgeTextView(Context context, AttributeSet attrs) {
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
