package com.mbridge.msdk.dycreator.baseview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A dynamic template's text view. It runs the animator DynViewStyler hands it while it is on screen. */
public class MBTextView extends TextView {
    private final OnScreenAnimator animator = new OnScreenAnimator(this);

    public MBTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimator(ObjectAnimator animator) {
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
