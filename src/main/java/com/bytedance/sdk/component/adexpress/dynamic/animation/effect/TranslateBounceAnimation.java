/*
 * Moves the target by the configured translate distance, converted through dpToPx and negated,
 * along a float property named by a decoded key. The translate type picks one of four setups: a
 * linear out-and-back that halves the duration and doubles the repeat count, a bounce that ends at
 * the offset, and two bounce setups that reset the translation to 0 when they end. Each setup adds
 * exactly one animator, passed through configure.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effect;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;

import com.StringDecoder;
import com.bytedance.sdk.component.adexpress.AdContextHolder;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.TemplateItem;
import com.bytedance.sdk.component.adexpress.utils.SizeUtils2;

import java.util.ArrayList;
import java.util.List;

public class TranslateBounceAnimation extends BaseAnimation {


    public TranslateBounceAnimation(View targetView, TemplateItem config) {
        super(targetView, config);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        List<ObjectAnimator> animators = new ArrayList<>();

        // type must be non-null because equals is called on it. Any type that matches none of the
        // three keys takes the last branch.
        String type = config.getTranslateType();
        if (type.equals(StringDecoder.d(13677))) {
            addLinearRepeat(animators);
        } else if (type.equals(StringDecoder.d(13676))) {
            addBounce(animators);
        } else if (type.equals(StringDecoder.d(13675))) {
            addBounceWithReset(animators);
        } else {
            addBounceWithResetAlt(animators);
        }

        return animators;
    }

    /**
     * Without an end listener, the view stays at the offset after its final run.
     */
    private void addBounce(List<ObjectAnimator> animators) {
        float translateHeight = -SizeUtils2.dpToPx(AdContextHolder.getContext(), config.getTranslateDistance());

        ObjectAnimator translate = ObjectAnimator.ofFloat(targetView, StringDecoder.d(582), 0.0f, translateHeight)
                .setDuration((int) (config.getDuration() * 1000));

        translate.setInterpolator(new BounceInterpolator());
        animators.add(configure(translate));
    }

    /**
     * When the animator ends, the translation snaps back to 0, so the view returns to its place
     * after the final run.
     */
    private void addBounceWithReset(List<ObjectAnimator> animators) {
        float translateHeight = -SizeUtils2.dpToPx(AdContextHolder.getContext(), config.getTranslateDistance());

        ObjectAnimator translate = ObjectAnimator.ofFloat(targetView, StringDecoder.d(582), 0.0f, translateHeight)
                .setDuration((int) (config.getDuration() * 1000));
        translate.setInterpolator(new BounceInterpolator());
        translate.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                targetView.setTranslationY(0);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animators.add(configure(translate));
    }

    /**
     * Builds the same animator and the same end reset as addBounceWithReset.
     */
    private void addBounceWithResetAlt(List<ObjectAnimator> animators) {
        float translateHeight = -SizeUtils2.dpToPx(AdContextHolder.getContext(), config.getTranslateDistance());

        ObjectAnimator translate = ObjectAnimator.ofFloat(targetView, StringDecoder.d(582), 0.0f, translateHeight)
                .setDuration((int) (config.getDuration() * 1000));
        translate.setInterpolator(new BounceInterpolator());
        translate.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                targetView.setTranslationY(0);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animators.add(configure(translate));
    }

    private void addLinearRepeat(List<ObjectAnimator> animators) {
        float translateHeight = -SizeUtils2.dpToPx(AdContextHolder.getContext(), config.getTranslateDistance());
        // Each leg gets half the duration, so 1.0 s gives 500 ms out and 500 ms back.
        int duration = (int) (config.getDuration() * 1000) / 2;

        ObjectAnimator translateUp = ObjectAnimator.ofFloat(targetView, StringDecoder.d(582), 0, translateHeight)
                .setDuration(duration);

        translateUp.setInterpolator(new LinearInterpolator());
        // configure keeps this REVERSE mode only when the repeat direction equals the key it
        // leaves alone; otherwise it sets the mode from the direction.
        translateUp.setRepeatMode(ValueAnimator.REVERSE);

        // Each configured run becomes one leg out and one leg back: a count of 3 becomes 6 legs,
        // so configure calls setRepeatCount(5), while 0 stays 0 and repeats forever. The doubled
        // value is written into the TemplateItem itself, so anything that reads the item later
        // sees it.
        config.setRepeatCount(config.getRepeatCount() * 2);

        animators.add(configure(translateUp));
    }
}
