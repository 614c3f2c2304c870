package com.belrenor.expressad.video.dynview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A frame whose pictures take a share of its size (setWidthRatio/setHeightRatio), centred; with
 * autoscroll on it brings its pictures to the front one after another while it is on screen.
 */
public class ATRotationView extends FrameLayout {
    /** How long each picture stays in front while autoscrolling. */
    private static final long SCROLL_INTERVAL_MS = 2000L;

    public float widthRatio = 1.0f;
    public float heightRatio = 1.0f;
    public boolean autoscroll;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (getChildCount() > 1) {
                bringChildToFront(getChildAt(0));
            }
            postDelayed(this, SCROLL_INTERVAL_MS);
        }
    };

    public ATRotationView(Context context) {
        super(context);
    }

    public ATRotationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWidthRatio(float ratio) {
        widthRatio = ratio;
        requestLayout();
    }

    public void setHeightRatio(float ratio) {
        heightRatio = ratio;
        requestLayout();
    }

    public void setAutoscroll(boolean on) {
        autoscroll = on;
        removeCallbacks(scrollTask);
        if (on && isAttachedToWindow()) {
            postDelayed(scrollTask, SCROLL_INTERVAL_MS);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = (int) (getMeasuredWidth() * widthRatio);
        int height = (int) (getMeasuredHeight() * heightRatio);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childLeft = (right - left - child.getMeasuredWidth()) / 2;
            int childTop = (bottom - top - child.getMeasuredHeight()) / 2;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setAutoscroll(autoscroll);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
