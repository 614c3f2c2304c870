/*
 * Rotates through its child views as a horizontally sliding carousel. onAttachedToWindow centers
 * each child vertically, hides all but the first and schedules slideRunnable, which reaches
 * slideToNext through runSlide. Each slide animates the current child out and a neighbour in on
 * the same property over 500 ms, moves currentIndex and reposts the runnable, so the cycle repeats
 * until stopAnimations removes the callback and cancels both animators. currentIndex and
 * reverseDirection are the shared state: the index walks forward while the next child exists and
 * has children, then walks back, and direction flips forward again at index 0.
 */
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.StringDecoder;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.LayoutNode;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public class CarouselWidget extends BaseWidget {
    /**
     * Animator for the child sliding into view; kept in a field so stopAnimations can cancel it.
     */
    ObjectAnimator incomingAnimator;
    /**
     * Animator for the child sliding out of view; also cancelled by stopAnimations.
     */
    ObjectAnimator outgoingAnimator;
    /**
     * Only changes after a neighbour view has been found, so it stays a valid child index.
     */
    private int currentIndex = 0;
    /**
     * True while the carousel walks back toward index 0.
     */
    private boolean reverseDirection = false;
    /**
     * A single instance is posted and removed, so removeCallbacks in stopAnimations can cancel a
     * pending slide.
     */
    private Runnable slideRunnable = new Runnable() {
        @Override
        public void run() {
            CarouselWidget.runSlide(CarouselWidget.this);
        }
    };

    public CarouselWidget(Context context, DynamicRootView dynamicRootView, LayoutNode layoutNode) {
        super(context, dynamicRootView, layoutNode);
    }

    public static void runSlide(CarouselWidget carouselWidget) {
        carouselWidget.slideToNext();
    }

    // Slides the current child out and its neighbour in, turning back at the last non-empty child.
    private void slideToNext() {
        View view;
        View childAt = getChildAt(this.currentIndex);
        // Returning here also skips postDelayed, so no further slide is scheduled.
        if (childAt == null) {
            return;
        }
        int index = this.currentIndex;
        // Reaching the first child resets the direction to forward.
        if (index == 0) {
            this.reverseDirection = false;
        }
        int nextIndex = index + 1;
        int childCount = getChildCount();
        // The same property name drives both the outgoing and the incoming animator.
        String propertyName = StringDecoder.d(14311);
        // Moves forward only when not reversing, a next child exists and that child, cast to
        // ViewGroup, has children of its own. With three children where the third is empty, the
        // index goes 0 to 1, then reverses back to 0.
        if (!this.reverseDirection && nextIndex < childCount && ((ViewGroup) getChildAt(this.currentIndex + 1)).getChildCount() > 0) {
            view = getChildAt(this.currentIndex + 1);
            // Outgoing child moves left by half of its width plus the widget width, in integer
            // division: widths 301 and 300 give 601 / 2 = 300, so it ends at -300.
            this.outgoingAnimator = ObjectAnimator.ofFloat(childAt, propertyName, new float[]{0.0f, -(getChildAt(this.currentIndex).getWidth() + this.widgetWidth) / 2});
        } else {
            this.reverseDirection = true;
            // At index 0 this asks for child -1; getChildAt returns null for an out-of-range
            // index, so the null check below ends the cycle.
            view = getChildAt(this.currentIndex - 1);
            this.outgoingAnimator = ObjectAnimator.ofFloat(childAt, propertyName, new float[]{0.0f, (getChildAt(this.currentIndex).getWidth() + this.widgetWidth) / 2});
        }
        if (view == null) {
            return;
        }
        this.outgoingAnimator.setInterpolator(new LinearInterpolator());
        this.outgoingAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                childAt.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }
        });
        // The incoming child starts on the side opposite to where the outgoing one leaves, so both
        // move in the same direction.
        if (this.reverseDirection) {
            this.incomingAnimator = ObjectAnimator.ofFloat(view, propertyName, new float[]{-(view.getWidth() + this.widgetWidth) / 2, 0.0f});
        } else {
            this.incomingAnimator = ObjectAnimator.ofFloat(view, propertyName, new float[]{(view.getWidth() + this.widgetWidth) / 2, 0.0f});
        }
        this.incomingAnimator.setInterpolator(new LinearInterpolator());
        this.incomingAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
                // The incoming child is GONE until now, so it only appears once its animation
                // begins.
                view.setVisibility(View.VISIBLE);
            }
        });
        // Both animators run for 500 ms and start together, so the swap is simultaneous.
        this.outgoingAnimator.setDuration(500L);
        this.incomingAnimator.setDuration(500L);
        this.outgoingAnimator.start();
        this.incomingAnimator.start();
        // The index moves only after both animators have started.
        if (this.reverseDirection) {
            this.currentIndex--;
        } else {
            this.currentIndex++;
        }
        // The next slide is due 2000 ms after this one starts, leaving 1500 ms of rest after the
        // 500 ms animations.
        postDelayed(this.slideRunnable, 2000L);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Each touch event is reported to the touch-detection utility before the normal dispatch.
        DetectTouchUtils.viewOnTouch(StringDecoder.d(583), this, motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public void stopAnimations() {
        // Removing the runnable first keeps a pending slide from building new animators after the
        // cancel.
        removeCallbacks(this.slideRunnable);
        ObjectAnimator objectAnimator = this.outgoingAnimator;
        if (objectAnimator != null) {
            // Only update listeners are removed; the AnimatorListener added in slideToNext stays,
            // so cancel still ends the animation and hides the outgoing child.
            objectAnimator.removeAllUpdateListeners();
            this.outgoingAnimator.cancel();
        }
        ObjectAnimator objectAnimator2 = this.incomingAnimator;
        if (objectAnimator2 != null) {
            objectAnimator2.removeAllUpdateListeners();
            this.incomingAnimator.cancel();
        }
        super.stopAnimations();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        int childCount = getChildCount();
        int i = 0;
        while (i < childCount) {
            View childAt = getChildAt(i);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) childAt.getLayoutParams();
            // Centers each child using its declared height: widget height 100 and child height 60
            // give topMargin 20.
            layoutParams.topMargin = (this.widgetHeight - layoutParams.height) / 2;
            childAt.setLayoutParams(layoutParams);
            // Only the first child starts visible; slideToNext reveals the others as they slide
            // in.
            if (i != 0) {
                childAt.setVisibility(View.GONE);
            }
            i++;
        }
        // The first slide waits 2500 ms; later ones follow every 2000 ms.
        postDelayed(this.slideRunnable, 2500);
    }

    @Override
    protected void onMeasure(int i, int i2) {
        StringDecoder.d(583);
        if (1 == 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(i, i2);
    }
}
