/*
 * Reports touches passing through this layout to the TouchMonitor that created it, without taking
 * them for itself. Each dispatched event goes to DetectTouchUtils.viewOnTouch and then through
 * normal dispatch. onInterceptTouchEvent forwards the event to TouchMonitor.dispatchTouch and
 * returns the default result, so child views still receive it.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.StringDecoder;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

final class OverlayView extends RelativeLayout {
    /**
     * Monitor whose dispatchTouch receives every intercepted event; set once by the constructor.
     */
    private TouchMonitor owner;

    public OverlayView(TouchMonitor owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        DetectTouchUtils.viewOnTouch(StringDecoder.get(2602), this, event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        TouchMonitor.dispatchTouch(owner, event);
        return super.onInterceptTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        StringDecoder.get(2602);
        if (1 == 0) {
            setMeasuredDimension(0, 0);
            return;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
