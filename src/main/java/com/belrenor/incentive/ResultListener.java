package com.belrenor.incentive;

import android.view.animation.Animation;

/**
 * The incentive task's result animation (ShowAnimationClickListener): once the result has shown,
 * the task is finished.
 */
public final class ResultListener implements Animation.AnimationListener {
    public final ShowAnimationClickListener clickListener;

    public ResultListener(ShowAnimationClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        AdvertisingSignalProvider owner = clickListener.taskView.callback;
        if (owner != null) {
            owner.finishTask();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
