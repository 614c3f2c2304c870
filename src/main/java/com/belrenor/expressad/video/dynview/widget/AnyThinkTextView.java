package com.belrenor.expressad.video.dynview.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A text that plays the animator it is handed (setObjectAnimator) while it is on screen. */
public class AnyThinkTextView extends TextView {
    public ObjectAnimator objectAnimator;

    public AnyThinkTextView(Context context) {
        super(context);
    }

    public AnyThinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectAnimator(ObjectAnimator animator) {
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        objectAnimator = animator;
        if (animator != null && isAttachedToWindow()) {
            animator.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (objectAnimator != null && !objectAnimator.isStarted()) {
            objectAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
