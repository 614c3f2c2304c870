package com.belrenor.sdk.basead.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.List;

/**
 * The swipe guide's overlay over a video ad (layout2.SwipeGuideFeature adds it). A swipe of at least
 * the threshold (in dp) in the swipe type's direction (1 up, 2 left, 3 right: this part's own
 * coding) goes to the swipe listener; a tap goes to the common listener when the end card's click
 * area is 1. Touches that start on an excluded view (the ad's buttons) are left to that view.
 */
public class SwipeOverlayView extends FrameLayout {
    public interface OnSwipeClickListener {
        void onSwipeClick();
    }

    public interface OnCommonClickListener {
        void onCommonClick();
    }

    public int swipeType = 1;
    public int swipeThreshold = 10;
    public int endCardClickArea;
    public List<View> excludeViews;
    public OnSwipeClickListener swipeClickListener;
    public OnCommonClickListener commonClickListener;
    private float downX;
    private float downY;
    private boolean tracking;

    public SwipeOverlayView(Context context) {
        super(context);
    }

    public void setSwipeType(int swipeType) {
        this.swipeType = swipeType;
    }

    public void setSwipeThreshold(int swipeThreshold) {
        this.swipeThreshold = swipeThreshold;
    }

    public void setEndCardClickArea(int endCardClickArea) {
        this.endCardClickArea = endCardClickArea;
    }

    public void setExcludeViews(List<View> excludeViews) {
        this.excludeViews = excludeViews;
    }

    public void setOnSwipeClickListener(OnSwipeClickListener listener) {
        this.swipeClickListener = listener;
    }

    public void setOnCommonClickListener(OnCommonClickListener listener) {
        this.commonClickListener = listener;
    }

    private boolean onExcludedView(MotionEvent event) {
        if (excludeViews == null) {
            return false;
        }
        Rect rect = new Rect();
        for (View view : excludeViews) {
            if (view != null && view.isShown() && view.getGlobalVisibleRect(rect) && rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tracking = !onExcludedView(event);
                downX = event.getX();
                downY = event.getY();
                return tracking;
            case MotionEvent.ACTION_UP:
                if (!tracking) {
                    return false;
                }
                tracking = false;
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                float needed = swipeThreshold * getResources().getDisplayMetrics().density;
                float moved = swipeType == 2 ? -dx : swipeType == 3 ? dx : -dy;
                if (moved >= needed) {
                    if (swipeClickListener != null) {
                        swipeClickListener.onSwipeClick();
                    }
                    return true;
                }
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(dx) <= slop && Math.abs(dy) <= slop && endCardClickArea == 1 && commonClickListener != null) {
                    commonClickListener.onCommonClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                return false;
            default:
                return tracking;
        }
    }
}
