package com.belrenor.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Keeps the action view's rotation going (LayoutUtils.applyViewStyle): a finished run starts
 * again, a cancelled one stays stopped.
 */
public final class AnimationEndListener extends AnimatorListenerAdapter {
    private boolean cancelled;

    @Override
    public void onAnimationStart(Animator animation) {
        cancelled = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!cancelled) {
            animation.start();
        }
    }
}
