/*
 * Draws a thin horizontal line, in the given colour or in a default colour when none is given.
 */
package com.bytedance.sdk.openadsdk.filter;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.SigL360;
import com.bytedance.sdk.openadsdk.utils.DisplayUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public class DividerView extends View {
    private final int dividerHeight;
    public DividerView(Context context) {
        this(context, Color.parseColor(SigL360.d(99395)));
    }
    public DividerView(Context context, int color) {
        super(context);
        setBackgroundColor(color);
        dividerHeight = DisplayUtils.dpToPx(getContext(), 0.66f);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DetectTouchUtils.viewOnTouch(SigL360.d(583), this, ev);
        return super.dispatchTouchEvent(ev);
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the width the parent allows, but always sets the height to 0.66dp whatever the
        // height spec asks for.
        setMeasuredDimension(getMeasuredWidth(), dividerHeight);
    }
}
