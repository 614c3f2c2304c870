/*
 * Fades the owning reward pop view from fully opaque to fully transparent over 300 ms. An
 * AnimationEndListener built with this runnable receives the end of the fade.
 */
package com.belrenor.reward;

import android.view.animation.Animation;

import com.belrenor.expressad.widget.rewardpopview.ATAcquireRewardPopView;

import evbelor.vfito.AnimationFactory;

public final class FadeOutRunnable implements Runnable {
    public final ATAcquireRewardPopView owner;

    public FadeOutRunnable(ATAcquireRewardPopView aTAcquireRewardPopView) {
        this.owner = aTAcquireRewardPopView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Animation animation = AnimationFactory.createAlphaAnimation(1.0f, 0.0f, 300L);
        animation.setAnimationListener(new AnimationEndListener(this));
        this.owner.startAnimation(animation);
    }
}
