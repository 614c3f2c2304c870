/*
 * A LinearLayout that passes each touch event it dispatches to DetectTouchUtils.viewOnTouch and
 * then dispatches normally. Every constructor sets the layout direction to follow the locale.
 * Gravity and layout params go through icm.nb, and left/right padding is stored as start/end.
 */
package com.bytedance.sdk.openadsdk.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.StringDecoder;
import com.bytedance.sdk.openadsdk.core.widget.icm;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public class TouchLinearLayout extends LinearLayout {
    
    public TouchLinearLayout(Context context) {
        super(context);
        init();
    }

    public TouchLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TouchLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Layout direction, unlike the text direction the text views set, decides the order of
        // horizontally arranged children and which edges start and end padding map to.
        setLayoutDirection(LAYOUT_DIRECTION_LOCALE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        DetectTouchUtils.viewOnTouch(StringDecoder.decode(583), this, event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setGravity(int gravity) {
        super.setGravity(icm.nb(gravity));
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(icm.nb(TouchLinearLayout.this, params));
    }

    // Left/right padding is applied as start/end.
    @Override
    public void setPadding(int start, int top, int end, int bottom) {
        super.setPaddingRelative(start, top, end, bottom);
    }
}
