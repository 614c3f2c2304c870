package com.belrenor.expressad.video.dynview.widget;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A template layout that plays its animator set (layout.LayoutUtils gives it one) while it is on
 * screen: the set starts when the layout is attached, or at once if it already is, and is
 * cancelled when it is detached.
 */
public class AnyThinkFramLayout extends FrameLayout {
    public AnimatorSet animatorSet;

    public AnyThinkFramLayout(Context context) {
        super(context);
    }

    public AnyThinkFramLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimatorSet(AnimatorSet animatorSet) {
        if (this.animatorSet != null) {
            this.animatorSet.cancel();
        }
        this.animatorSet = animatorSet;
        if (animatorSet != null && isAttachedToWindow()) {
            animatorSet.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animatorSet != null && !animatorSet.isStarted()) {
            animatorSet.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        super.onDetachedFromWindow();
    }
}
