/*
 * Draws three concentric filled ovals with an icon on top, sized as fractions of the width and
 * height given to the constructor, and animates them as a repeating pulse. The constructor calls
 * buildViews before buildAnimators because the animators target the views created there. One
 * AnimatorSet scales two float properties of every circle out and back together. A separate
 * animator moves the icon through 0, -20, 0. When the set ends, its listener restarts both
 * animators, which forms the loop. The shared cancelled flag is what ends the loop: stop sets it
 * and start clears it.
 */
package com.bytedance.sdk.component.adexpress.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.SigL360;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public class PulseView extends FrameLayout {
    /**
     * width and height are read only while the child views are built, so changing them later does
     * not resize anything.
     */
    private int width;
    private int height;
    private Context context;

    private View circleOne;
    private View circleTwo;
    private View circleThree;
    private ImageView icon;

    private ObjectAnimator bounceAnimator;
    private AnimatorSet animatorSet;

    /**
     * When true, the end listener skips the restart. It is written by stop, start and
     * onAnimationCancel.
     */
    private boolean cancelled = false;

    public PulseView(Context context, int width, int height) {
        super(context);
        this.animatorSet = new AnimatorSet();
        this.width = width;
        this.height = height;
        this.context = context;
        buildViews();
        buildAnimators();
    }

    private void buildAnimators() {
        // Every circle animates the same pair of properties out to its own peak and back. For a
        // 200-pixel width, circleOne goes from 90 to 180 px at its 2.0 peak, circleTwo goes from
        // 50 to 125 px at 2.5, and circleThree goes from 50 to 75 px at 1.5.
        ObjectAnimator circleOneXAnimator = ObjectAnimator.ofFloat(circleOne, SigL360.d(8553), 1.0f, 2.0f, 1.0f);

        ObjectAnimator circleOneYAnimator = ObjectAnimator.ofFloat(circleOne, SigL360.d(8554), 1.0f, 2.0f, 1.0f);

        ObjectAnimator circleTwoXAnimator = ObjectAnimator.ofFloat(circleTwo, SigL360.d(8553), 1.0f, 2.5f, 1.0f);

        ObjectAnimator circleTwoYAnimator = ObjectAnimator.ofFloat(circleTwo, SigL360.d(8554), 1.0f, 2.5f, 1.0f);

        ObjectAnimator circleThreeXAnimator = ObjectAnimator.ofFloat(circleThree, SigL360.d(8553), 1.0f, 1.5f, 1.0f);

        ObjectAnimator circleThreeYAnimator = ObjectAnimator.ofFloat(circleThree, SigL360.d(8554), 1.0f, 1.5f, 1.0f);

        // The icon animator is kept outside the set, so the set's 1500 ms duration does not apply
        // to it. Its own 1000 ms run therefore finishes about 500 ms before each restart.
        bounceAnimator = ObjectAnimator.ofFloat(icon, SigL360.d(2952), 0, -20, 0);


        bounceAnimator.setDuration(1000);

        // A duration set on an AnimatorSet applies to every child animator, so all six circle
        // animators last 1500 ms.
        animatorSet.setDuration(1500);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

        animatorSet
                .play(circleOneXAnimator)
                .with(circleOneYAnimator)
                .with(circleTwoXAnimator)
                .with(circleTwoYAnimator)
                .with(circleThreeXAnimator)
                .with(circleThreeYAnimator);

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Android delivers onAnimationEnd after onAnimationCancel, so without this check a
                // cancel would immediately restart the loop.
                if (cancelled) {
                    return;
                }

                bounceAnimator.start();
                // AnimatorSet has no repeat count of its own, so the loop is made by restarting
                // both animators from the end callback.
                animatorSet.start();
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                // A cancel from any caller also ends the loop until start clears the flag.
                cancelled = true;
            }
        });
    }

    private void buildViews() {
        circleOne = new View(this.context);
        circleOne.setBackground(createCircleDrawable(SigL360.d(8555), SigL360.d(8556)));
        // Shape 1 is GradientDrawable.OVAL, so unequal sides give an ellipse. For example, a
        // 200×100 view gives circleOne a 90×45 size.
        LayoutParams circleOneLayoutParams = new LayoutParams((int) (width * 0.45), (int) (height * 0.45));
        circleOneLayoutParams.gravity = Gravity.CENTER;
        circleOne.setLayoutParams(circleOneLayoutParams);
        addView(circleOne);

        circleTwo = new View(this.context);
        circleTwo.setBackground(createCircleDrawable(SigL360.d(8556), SigL360.d(8557)));
        LayoutParams circleTwoLayoutParams = new LayoutParams((int) (width * 0.25), (int) (height * 0.25));
        circleTwoLayoutParams.gravity = Gravity.CENTER;
        circleTwo.setLayoutParams(circleTwoLayoutParams);
        addView(circleTwo);

        circleThree = new View(this.context);
        circleThree.setBackground(createCircleDrawable(SigL360.d(8557), SigL360.d(8558)));
        LayoutParams circleThreeLayoutParams = new LayoutParams((int) (width * 0.25), (int) (width * 0.25));
        circleThreeLayoutParams.gravity = Gravity.CENTER;
        circleThree.setLayoutParams(circleThreeLayoutParams);
        addView(circleThree);

        icon = new ImageView(this.context);
        icon.setImageResource(com.bytedance.sdk.component.utils.ResourceHelper.getDrawableId(getContext(), SigL360.d(8559)));
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LayoutParams iconLayoutParams = new LayoutParams((int) (width * 0.62), (int) (height * 0.53));
        iconLayoutParams.gravity = Gravity.CENTER;
        // Integer division is used here. topMargin comes from the icon width and leftMargin from
        // its height: a 200×100 view gives a 124×53 icon, a topMargin of 57 and a leftMargin of
        // 21.
        iconLayoutParams.topMargin = iconLayoutParams.width / 2 - 5;
        iconLayoutParams.leftMargin = iconLayoutParams.height / 2 - 5;
        icon.setLayoutParams(iconLayoutParams);
        addView(icon);
    }

    private GradientDrawable createCircleDrawable(String startColor, String endColor) {
        GradientDrawable result = new GradientDrawable();
        // Shape 1 selects an oval, filled with the first color and outlined with a 1-pixel stroke
        // of the second.
        result.setShape(1);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, which
        // would fail the constructor.
        result.setColor(Color.parseColor(startColor));
        result.setStroke(1, Color.parseColor(endColor));
        return result;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        DetectTouchUtils.viewOnTouch(SigL360.d(583), this, motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    public void stop() {
        // The flag is set before cancelling so that the onAnimationEnd call triggered by the
        // cancel does not restart the animators.
        this.cancelled = true;
        if (bounceAnimator != null && animatorSet != null) {
            bounceAnimator.cancel();
            animatorSet.cancel();
        }
    }

    public void start() {
        // The flag must be cleared first. Otherwise, after a stop, the next end callback would
        // skip the restart and the pulse would run only once.
        this.cancelled = false;

        if (bounceAnimator != null && animatorSet != null) {
            bounceAnimator.start();
            animatorSet.start();
        }
    }

    @Override
    protected void onMeasure(int i, int i2) {
        SigL360.d(583);
        if (1 == 0) {
            setMeasuredDimension(0, 0);
        } else {
            super.onMeasure(i, i2);
        }
    }
}
