package com.mbridge.msdk.video.dynview.ui;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AlphaAnimation;

/** The dynamic views' animations (DynViewStyler): a pulse for a text or button, a sway for the images, a fade-in. */
public class AnimationFactory {
    /** A repeating pulse: the view grows by a tenth and back each second. */
    public ObjectAnimator createAnimator(View view) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.1f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.1f, 1f));
        return repeat(animator, 1000L);
    }

    /** A repeating sway of an image to the right and back. */
    public ObjectAnimator createImageAnimator(View view) {
        return repeat(ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, 10f, 0f), 2000L);
    }

    /** The same sway to the left, for the images between. */
    public ObjectAnimator createAlternateImageAnimator(View view) {
        return repeat(ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, -10f, 0f), 2000L);
    }

    /** Fades the view in over the duration (ms). */
    public void startAnimation(View view, int duration) {
        if (view == null) {
            return;
        }
        AlphaAnimation fade = new AlphaAnimation(0f, 1f);
        fade.setDuration(duration);
        view.startAnimation(fade);
    }

    private static ObjectAnimator repeat(ObjectAnimator animator, long duration) {
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        return animator;
    }
}
