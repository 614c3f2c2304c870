package com.belrenor.sdk.basead.ui.guidetoclickv2;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The swipe guide's hint (layout2.SwipeGuideFeature): a round mark that slides the way the user
 * is to swipe (swipe type 1 up, 2 left, 3 right, as SwipeOverlayView reads it) over the ad's view,
 * over and over until paused or released.
 */
public class SwipeG2CV2View extends FrameLayout {
    public int swipeType = 1;
    public View targetView;
    public View hintView;
    public ObjectAnimator animator;

    public SwipeG2CV2View(Context context) {
        super(context);
    }

    public void setSwipeType(int swipeType) {
        this.swipeType = swipeType;
    }

    /** Builds the hint for the ad's view and starts it after the given delay. */
    public void initView(View targetView, int delayMillis) {
        this.targetView = targetView;
        if (hintView == null) {
            float density = getResources().getDisplayMetrics().density;
            GradientDrawable mark = new GradientDrawable();
            mark.setShape(GradientDrawable.OVAL);
            mark.setColor(Color.argb(160, 255, 255, 255));
            hintView = new View(getContext());
            hintView.setBackground(mark);
            int size = (int) (48 * density);
            addView(hintView, new LayoutParams(size, size, Gravity.CENTER));
        }
        float distance = 80 * getResources().getDisplayMetrics().density;
        String property = swipeType == 1 ? "translationY" : "translationX";
        float end = swipeType == 3 ? distance : -distance;
        animator = ObjectAnimator.ofFloat(hintView, property, 0f, end);
        animator.setDuration(1000);
        animator.setStartDelay(delayMillis);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    public void pauseAnim() {
        if (animator != null) {
            animator.pause();
        }
    }

    public void resumeAnim() {
        if (animator != null) {
            animator.resume();
        }
    }

    public void release() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        removeAllViews();
        hintView = null;
        targetView = null;
    }
}
