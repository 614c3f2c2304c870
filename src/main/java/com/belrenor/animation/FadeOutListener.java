package com.belrenor.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.belrenor.expressad.video.bt.module.AnythinkBTContainer;

/**
 * Ends AnimatorFactory.fadeOut: the faded container is gone once its alpha animation is over.
 */
public final class FadeOutListener extends AnimatorListenerAdapter {
    public final AnythinkBTContainer container;

    public FadeOutListener(AnythinkBTContainer container) {
        this.container = container;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        container.setVisibility(View.GONE);
    }
}
