package sg.bigo.ads.common.utils;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/** AnimUtils, written from its callers in the part: interpolators by number and listeners that need only their end. */
public class AnimUtils {
    /** 0 linear, 1 accelerate, 2 decelerate, any other accelerate-decelerate. */
    public static Interpolator getInterpolator(int kind) {
        switch (kind) {
            case 0: return new LinearInterpolator();
            case 1: return new AccelerateInterpolator();
            case 2: return new DecelerateInterpolator();
            default: return new AccelerateDecelerateInterpolator();
        }
    }

    public static class SimpleAnimationListener implements android.view.animation.Animation.AnimationListener {
        @Override public void onAnimationStart(android.view.animation.Animation animation) {}
        @Override public void onAnimationEnd(android.view.animation.Animation animation) {}
        @Override public void onAnimationRepeat(android.view.animation.Animation animation) {}
    }

    public static class SimpleAnimatorListener implements android.animation.Animator.AnimatorListener {
        @Override public void onAnimationStart(android.animation.Animator animator) {}
        @Override public void onAnimationEnd(android.animation.Animator animator) {}
        @Override public void onAnimationCancel(android.animation.Animator animator) {}
        @Override public void onAnimationRepeat(android.animation.Animator animator) {}
    }
}
