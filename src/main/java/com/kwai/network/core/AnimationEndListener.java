package com.kwai.network.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * The end of one slide of SlideAnimator: a view that slid out (direction 2) is hidden once it is
 * off screen, as FadeTransitionRunner hides the view it fades out when its fade ends; a view that
 * slid in stays. Written from SlideAnimator's call.
 */
public class AnimationEndListener extends AnimatorListenerAdapter {
    public final SlideAnimator animator;
    public final LiveStats slide;
    public final TaskConfig controller;
    public final View view;

    public AnimationEndListener(SlideAnimator animator, LiveStats slide, TaskConfig controller, View view) {
        this.animator = animator;
        this.slide = slide;
        this.controller = controller;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animation.removeAllListeners();
        if (slide.mode == 2) {
            controller.setVisibility(View.INVISIBLE);
        }
    }
}
