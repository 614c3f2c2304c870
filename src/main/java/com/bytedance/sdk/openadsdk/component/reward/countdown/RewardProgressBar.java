package com.bytedance.sdk.openadsdk.component.reward.countdown;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;

/**
 * The reward screen's progress line (RewardContext.progressBar): a horizontal bar that fills over the reward's
 * duration once the countdown starts.
 */
public class RewardProgressBar extends ProgressBar {

    public RewardProgressBar(Context context) {
        super(context, null, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    /** Fills the bar from empty over the given number of seconds. */
    public void setDuration(int seconds) {
        setProgress(0);
        ObjectAnimator animator = ObjectAnimator.ofInt(this, "progress", 0, getMax());
        animator.setDuration(Math.max(0, seconds) * 1000L);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }
}
