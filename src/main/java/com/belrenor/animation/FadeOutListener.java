package com.belrenor.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;


/**
 * Ends AnimatorFactory.fadeOut: the faded container is gone once its alpha animation is over.
 */
public final class FadeOutListener extends AnimatorListenerAdapter {
    public final View container;

    public FadeOutListener(View container) {
        this.container = container;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        container.setVisibility(View.GONE);
    }
}
