/*
 * A FrameLayout that centers children whose layout params pass through its generateLayoutParams
 * override. When given a positive height, it measures to exactly the size its parent offers. Touch
 * events are first reported to a touch detector and then dispatched as usual.
 */
package com.fyber.marketplace.fairbid.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.StringDecoder;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public final class CenteredFrameLayout extends FrameLayout {
    public CenteredFrameLayout(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Reporting happens before super.dispatchTouchEvent, so the detector sees every event even
        // if a child consumes it.
        DetectTouchUtils.viewOnTouch(StringDecoder.decode(94677), this, motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        // The cast holds because FrameLayout returns FrameLayout.LayoutParams here. Params
        // converted through other paths do not get the centered gravity.
        FrameLayout.LayoutParams parent = (FrameLayout.LayoutParams) super.generateLayoutParams(params);
        parent.gravity = Gravity.CENTER;
        return parent;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);

        // With a positive height both specs become EXACTLY at the offered sizes, so an AT_MOST 300
        // by 500 spec is measured as exactly 300 by 500. A height of zero, as an UNSPECIFIED spec
        // often gives, passes the specs through unchanged.
        if (parentHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.EXACTLY);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    // The int argument is not used.
    public CenteredFrameLayout(Context context, int variant) {
        super(context);
    }
}
