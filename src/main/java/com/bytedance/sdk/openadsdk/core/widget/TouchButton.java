/*
 * A Button that passes every dispatched touch event to DetectTouchUtils.viewOnTouch before normal
 * dispatch, and routes its layout setters through direction-aware forms. Text direction follows
 * the locale. Gravity and layout params go through icm.nb before reaching the superclass. The
 * left/right compound drawable and padding setters are mapped to their start/end versions, so in a
 * right-to-left locale a value given as left ends up on the right edge.
 */
package com.bytedance.sdk.openadsdk.core.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Button;

import com.StringDecoder;
import com.bytedance.sdk.openadsdk.core.widget.icm;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public class TouchButton extends Button {
    
    public TouchButton(Context context) {
        super(context);
        initTextDirection();
    }
    
    private void initTextDirection() {
        setTextDirection(TEXT_DIRECTION_LOCALE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every event is reported, including ones the button ignores, because the report comes
        // before the superclass decides whether to consume it.
        DetectTouchUtils.viewOnTouch(StringDecoder.decode(583), this, event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setGravity(int gravity) {
        // The gravity argument goes through icm.nb first, so the value the superclass stores may
        // differ from what the caller passed.
        super.setGravity(icm.nb(gravity));
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(icm.nb(TouchButton.this, params));
    }

    // Left/right drawables and padding are applied as start/end.
    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        super.setCompoundDrawablesRelative(left, top, right, bottom);
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) {
        super.setCompoundDrawablesRelativeWithIntrinsicBounds(left, top, right, bottom);
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        super.setCompoundDrawablesRelativeWithIntrinsicBounds(left, top, right, bottom);
    }

    @Override
    public void setPadding(int start, int top, int end, int bottom) {
        super.setPaddingRelative(start, top, end, bottom);
    }
}
