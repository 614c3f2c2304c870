/*
 * Builds repeating property animations for ad views from keyframe sequences, and offers
 * half-second fades. The create...Animator methods combine one or more PropertyValuesHolder
 * sequences (shake, pulse, blink) into a single ObjectAnimator with a fixed duration. They set
 * INFINITE repeat, so each animation runs until the caller stops it, and none of them starts the
 * animator itself. fadeIn and fadeOut drive the view's own ViewPropertyAnimator instead.
 */
package com.belrenor.animation;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.util.Property;
import android.view.View;
import android.widget.ImageView;

import com.belrenor.expressad.video.bt.module.AnythinkBTContainer;

/**
 * 动画工厂
 * 管理应用中的各种动画效果
 */
public abstract class AnimatorFactory {

    /**
     * 创建旋转摇摆动画
     */
    public static ObjectAnimator createRotateAnimator(View target) {
        // The shake keyframes reach plus or minus twice the valley, so a valley of 2 swings the
        // view between -4 and +4 degrees of rotation in each 1000 ms cycle.
        final float valleyHeight = 2f;
        PropertyValuesHolder rotateSwing = createShakeHolder(View.ROTATION, valleyHeight);

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, rotateSwing).setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);

        return animator;
    }

    /**
     * 创建缩放动画
     */
    public static ObjectAnimator createScaleAnimator(ImageView target) {
        // Both axes share the same keyframes, so the image keeps its aspect ratio. Over 2000 ms it
        // shrinks to 0.6 in 200 ms, holds for 200 ms, returns to full size by 600 ms and rests for
        // the remaining 1400 ms.
        PropertyValuesHolder animatorX = createBlinkHolder(View.SCALE_X);
        PropertyValuesHolder animatorY = createBlinkHolder(View.SCALE_Y);

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, animatorX, animatorY).setDuration(2000);

        animator.setRepeatCount(ValueAnimator.INFINITE);

        return animator;
    }

    /**
     * 创建脉冲动画
     */
    public static ObjectAnimator createPulseAnimator(ImageView view) {
        PropertyValuesHolder animatorX = createPulseHolder(View.SCALE_X);
        PropertyValuesHolder animatorY = createPulseHolder(View.SCALE_Y);
        // Adds a tilt around the X axis to the scale pulse; with a valley of 5 the rotation swings
        // between -10 and +10 degrees while the scale bounces.
        PropertyValuesHolder animatorZ = createShakeHolder(View.ROTATION_X, 5f);

        ObjectAnimator animator = ObjectAnimator.
                ofPropertyValuesHolder(view, animatorX, animatorY, animatorZ).
                setDuration(2000);

        animator.setRepeatCount(ValueAnimator.INFINITE);

        return animator;
    }

    /**
     * 创建抖动动画帧序列
     */
    public static PropertyValuesHolder createShakeHolder(
            final Property property, final float valley) {

        // Offsets alternate between -2·valley and +2·valley at each tenth of the cycle, except
        // that the 0.1 and 0.2 frames are both negative, which gives a short hold. The first and
        // last frames are 0, so repeats join without a jump.
        return PropertyValuesHolder.ofKeyframe(property,
                Keyframe.ofFloat(0, 0),
                Keyframe.ofFloat(0.1f, 0 - (2 * valley)),
                Keyframe.ofFloat(0.2f, 0 - (2 * valley)),
                Keyframe.ofFloat(0.3f, 2 * valley),
                Keyframe.ofFloat(0.4f, 0 - (2 * valley)),
                Keyframe.ofFloat(0.5f, 2 * valley),
                Keyframe.ofFloat(0.6f, 0 - (2 * valley)),
                Keyframe.ofFloat(0.7f, 2 * valley),
                Keyframe.ofFloat(0.8f, 0 - (2 * valley)),
                Keyframe.ofFloat(0.9f, 2 * valley),
                Keyframe.ofFloat(1.0f, 0));
    }

    /**
     * 创建脉冲动画帧序列
     */
    public static PropertyValuesHolder createPulseHolder(final Property property) {
        // Scale bounces between 0.6 and 1.3 with a shrinking swing and ends at 1, so each repeat
        // starts from normal size; with a 2000 ms duration the first dip to 0.6 comes at 200 ms.
        return PropertyValuesHolder.ofKeyframe(property,
                Keyframe.ofFloat(0, 1),
                Keyframe.ofFloat(0.1f, 0.6f),
                Keyframe.ofFloat(0.2f, 0.8f),
                Keyframe.ofFloat(0.3f, 1.3f),
                Keyframe.ofFloat(0.4f, 0.8f),
                Keyframe.ofFloat(0.5f, 1.3f),
                Keyframe.ofFloat(0.6f, 0.9f),
                Keyframe.ofFloat(0.7f, 1.3f),
                Keyframe.ofFloat(0.8f, 1f),
                Keyframe.ofFloat(0.9f, 1.1f),
                Keyframe.ofFloat(1.0f, 1f));
    }

    /**
     * 创建收缩后恢复的缩放帧序列
     */
    public static PropertyValuesHolder createBlinkHolder(final Property property) {
        // Only the first 30 percent of the cycle moves; every frame from 0.3 to 1.0 holds scale 1.
        return PropertyValuesHolder.ofKeyframe(property,
                Keyframe.ofFloat(0, 1),
                Keyframe.ofFloat(0.1f, 0.6f),
                Keyframe.ofFloat(0.2f, 0.6f),
                Keyframe.ofFloat(0.3f, 1),
                Keyframe.ofFloat(0.4f, 1),
                Keyframe.ofFloat(0.5f, 1),
                Keyframe.ofFloat(0.6f, 1),
                Keyframe.ofFloat(0.7f, 1),
                Keyframe.ofFloat(0.8f, 1),
                Keyframe.ofFloat(0.9f, 1),
                Keyframe.ofFloat(1.0f, 1f));
    }

    /**
     * 淡入动画
     */
    public static void fadeIn(final View targetView) {

        if (targetView != null) {
            // Making the view visible and forcing alpha to 0 first means the fade always starts
            // from fully transparent, even if the view was hidden or partly faded. A null view is
            // ignored.
            targetView.setVisibility(View.VISIBLE);
            targetView.setAlpha(0f);
            // animate() returns the view's shared ViewPropertyAnimator, which keeps any listener
            // set earlier, so passing null drops one left behind by fadeOut.
            targetView.animate().alpha(1f).setDuration(500).setListener(null);
        }
    }

    /**
     * 淡出动画
     */
    public static void fadeOut(final View targetView) {

        if (targetView != null) {
            // Resetting alpha to 1 makes the fade start from fully opaque, and the FadeOutListener
            // built for this view receives this animation's events. A null view is ignored.
            targetView.setAlpha(1f);
            targetView.animate().alpha(0f).setDuration(500).setListener(new FadeOutListener(targetView));
        }
    }
}
