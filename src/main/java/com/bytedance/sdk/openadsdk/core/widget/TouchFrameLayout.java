/*
 * A FrameLayout that passes each touch event it dispatches, including those bound for child views,
 * to DetectTouchUtils.viewOnTouch, and then dispatches normally. Layout params go through icm.nb,
 * and left/right padding is stored as start/end. All three constructors call init, which has an
 * empty body.
 */
package com.bytedance.sdk.openadsdk.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.StringDecoder;
import com.bytedance.sdk.openadsdk.core.widget.icm;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public class TouchFrameLayout extends FrameLayout {
    
    public TouchFrameLayout(Context context) {
        super(context);
        init();
    }

    public TouchFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TouchFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A ViewGroup dispatches on behalf of its children, so a tap on a child is reported here
        // as well as by the child, if the child also reports touches.
        DetectTouchUtils.viewOnTouch(StringDecoder.decode(583), this, event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(icm.nb(TouchFrameLayout.this, params));
    }

    // Left/right padding is applied as start/end.
    @Override
    public void setPadding(int start, int top, int end, int bottom) {
        super.setPaddingRelative(start, top, end, bottom);
    }
}
