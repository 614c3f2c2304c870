/*
 * A TextView that passes each touch event to DetectTouchUtils.viewOnTouch before normal dispatch
 * and maps its layout setters to direction-aware forms. Text direction follows the locale, gravity
 * and layout params go through icm.nb, and left/right drawables and padding are applied as
 * start/end. Unlike the button and edit text, its measurement catches any Throwable from the
 * superclass and passes it to tq.hkl instead of propagating it.
 */
package com.bytedance.sdk.openadsdk.core.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.StringDecoder;
import com.bytedance.sdk.component.utils.tq;
import com.bytedance.sdk.openadsdk.core.widget.icm;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public class TouchTextView extends TextView {

    public TouchTextView(Context context) {
        super(context);
        initTextDirection();
    }

    public TouchTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTextDirection();
    }

    private void initTextDirection() {
        setTextDirection(TEXT_DIRECTION_LOCALE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Reporting comes before dispatch, so it happens even when the text view ends up not
        // handling the event.
        DetectTouchUtils.viewOnTouch(StringDecoder.decode(583), this, event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Any Throwable from the superclass measurement, Errors included, is caught here and never
        // reaches the caller of measure.
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }catch (Throwable e){
            tq.hkl(StringDecoder.decode(67824), e.toString());
        }
    }

    @Override
    public void setGravity(int gravity) {
        super.setGravity(icm.nb(gravity));
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The superclass receives whatever icm.nb returns for this view, which need not be the
        // params argument itself.
        super.setLayoutParams(icm.nb(TouchTextView.this, params));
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
