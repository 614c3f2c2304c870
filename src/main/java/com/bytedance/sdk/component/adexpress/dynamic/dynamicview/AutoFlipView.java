/*
 * Cycles a container's children one at a time, sliding the shown child out and the next one in.
 * onAttachedToWindow centres every child, hides all but the first and posts flipTask. Each run of
 * flipToNext starts two 500 ms linear animations on a property named by a decoded string, moves
 * currentIndex and posts itself again, so the cycle runs until release removes the pending task.
 * If the host config does not enable looping, currentIndex and reverse make the view walk forward
 * and then back to the first child instead of wrapping.
 */
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.StringDecoder;
import com.bytedance.sdk.component.adexpress.core.config.AdExpressConfigHolder;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.LayoutNode;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public class AutoFlipView extends BaseWidget {
    ObjectAnimator inAnimator;
    ObjectAnimator outAnimator;
    /**
     * Index of the child now shown; reverse is true while a non-looping view is stepping back
     * toward child 0.
     */
    private int currentIndex = 0;
    private boolean reverse = false;
    private Runnable flipTask = new Runnable() {
        @Override // java.lang.Runnable
        public void run() {
            AutoFlipView.runFlipToNext(AutoFlipView.this);
        }
    };

    public AutoFlipView(Context context, DynamicRootView dynamicRootView, LayoutNode layoutNode) {
        super(context, dynamicRootView, layoutNode);
    }

    public static void runFlipToNext(AutoFlipView autoFlipView) {
        autoFlipView.flipToNext();
    }

    private void flipToNext() {
        View currentChild = getChildAt(this.currentIndex);
        int index = this.currentIndex;
        // Reaching child 0 ends any backward walk, so the following flips go forward again.
        if (index == 0) {
            this.reverse = false;
        }
        // The next child counts as empty when there is none or when it holds no children; the
        // child after the current one is cast to ViewGroup, so it must be one.
        boolean nextIsEmpty = index + 1 >= getChildCount() || ((ViewGroup) getChildAt(this.currentIndex + 1)).getChildCount() <= 0;
        boolean loopEnabled = AdExpressConfigHolder.getInstance().getHost().isLoopEnabled();
        // With looping off and no non-empty second child, the first child has nowhere to go, so
        // the method returns without rescheduling and flipping stops.
        if (!loopEnabled && nextIsEmpty && index == 0) {
            return;
        }
        String propertyName = StringDecoder.d(582);
        // Without looping, a missing or empty next child makes the view flip back, and it keeps
        // flipping back until it reaches the first child
        View nextChild = !loopEnabled && (nextIsEmpty || this.reverse) ? getChildAt(this.currentIndex - 1) : nextIsEmpty ? getChildAt((this.currentIndex + 2) % getChildCount()) : getChildAt((this.currentIndex + 1) % getChildCount());
        if (!loopEnabled && (nextIsEmpty || this.reverse)) {
            this.reverse = true;
            // Stepping back moves the outgoing child toward positive values and going forward
            // moves it toward negative ones, each by half the sum of its height and the widget
            // height.
            this.outAnimator = ObjectAnimator.ofFloat(currentChild, propertyName, 0.0f, (getChildAt(this.currentIndex).getHeight() + this.widgetHeight) / 2);
        } else {
            this.outAnimator = ObjectAnimator.ofFloat(currentChild, propertyName, 0.0f, -(getChildAt(this.currentIndex).getHeight() + this.widgetHeight) / 2);
            // With looping on, an empty next child is skipped: for three children at index 1 with
            // child 2 empty, the incoming child is (1+2)%3 = 0, currentIndex steps to 2 here and
            // then to (2+1)%3 = 0 below, so the index matches the child shown.
            if (nextIsEmpty) {
                this.currentIndex++;
            }
        }
        this.outAnimator.setInterpolator(new LinearInterpolator());
        this.outAnimator.addListener(new Animator.AnimatorListener() {
            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationCancel(Animator animator) {
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationRepeat(Animator animator) {
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationStart(Animator animator) {
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationEnd(Animator animator) {
                // Hiding waits for the slide to end, so both children show during the transition.
                currentChild.setVisibility(View.GONE);
            }
        });
        if (this.reverse) {
            this.inAnimator = ObjectAnimator.ofFloat(nextChild, propertyName, -(nextChild.getHeight() + this.widgetHeight) / 2, 0.0f);
        } else {
            this.inAnimator = ObjectAnimator.ofFloat(nextChild, propertyName, (nextChild.getHeight() + this.widgetHeight) / 2, 0.0f);
        }
        this.inAnimator.setInterpolator(new LinearInterpolator());
        this.inAnimator.addListener(new Animator.AnimatorListener() {
            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationCancel(Animator animator) {
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationEnd(Animator animator) {
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationRepeat(Animator animator) {
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationStart(Animator animator) {
                nextChild.setVisibility(View.VISIBLE);
            }
        });
        this.outAnimator.setDuration(500L);
        this.inAnimator.setDuration(500L);
        this.outAnimator.start();
        this.inAnimator.start();
        // For example, with looping off, three children and index 2, child 1 slides in and the
        // index drops to 1, then to 0, where reverse is cleared.
        if (this.reverse) {
            this.currentIndex--;
        } else {
            this.currentIndex = (this.currentIndex + 1) % getChildCount();
        }
        // Each flip posts the next one 3 s after it starts.
        postDelayed(this.flipTask, 3000L);
    }

    @Override // android.view.ViewGroup, android.view.View
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Each touch is first handed to a touch-detection utility with a decoded tag, and the
        // event is then dispatched as usual.
        DetectTouchUtils.viewOnTouch(StringDecoder.d(583), this, motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override // com.bytedance.sdk.component.adexpress.dynamic.dynamicview.BaseWidget
    public void release() {
        removeCallbacks(this.flipTask);
        ValueAnimator outgoing = this.outAnimator;
        if (outgoing != null) {
            outgoing.removeAllUpdateListeners();
            // Cancelling a running animator also calls onAnimationEnd, so the outgoing child is
            // still set to GONE.
            this.outAnimator.cancel();
        }
        ValueAnimator incoming = this.inAnimator;
        if (incoming != null) {
            incoming.removeAllUpdateListeners();
            this.inAnimator.cancel();
        }
        super.release();
    }

    @Override // android.view.ViewGroup, android.view.View
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) childAt.getLayoutParams();
            // Centres each child vertically: a widget height of 100 and a child height of 40 give
            // a top margin of 30; each child must carry FrameLayout.LayoutParams.
            layoutParams.topMargin = (this.widgetHeight - layoutParams.height) / 2;
            childAt.setLayoutParams(layoutParams);
            if (i != 0) {
                childAt.setVisibility(View.GONE);
            }
        }
        postDelayed(this.flipTask, 2500L);
    }

    @Override // android.view.View
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        StringDecoder.d(583);
        if (1 == 0) {
            setMeasuredDimension(0, 0);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
