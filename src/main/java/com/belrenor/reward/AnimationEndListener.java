package com.belrenor.reward;

import android.view.View;
import android.view.animation.Animation;

/**
 * Ends the reward pop-up's fade-out: once the animation is over the pop-up is gone.
 */
public final class AnimationEndListener implements Animation.AnimationListener {
    public final FadeOutRunnable task;

    public AnimationEndListener(FadeOutRunnable task) {
        this.task = task;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        task.owner.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
