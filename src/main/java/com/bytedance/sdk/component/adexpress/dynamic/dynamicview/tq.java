package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.StringDecoder;
import com.bytedance.sdk.component.adexpress.bjc_2;
import com.bytedance.sdk.component.adexpress.dynamic.hkl_2;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

/**
 * Countdown text view that detaches itself from its parent when the count reaches zero.
 */
public class tq extends uym implements hkl_2 {
    public tq(Context context, DynamicRootView rootView, final com.bytedance.sdk.component.adexpress.dynamic.bjc.cc widgetInfo) {
        super(context, rootView, widgetInfo);
        rootView.setTimeOutListener(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DetectTouchUtils.viewOnTouch(StringDecoder.d(583), this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public FrameLayout.LayoutParams getWidgetLayoutParams() {
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void nb(CharSequence countdownText, boolean isFeedV, int countdownTime, boolean forceHide) {
        // Removal happens only once; later ticks leave the view detached. A tick at zero while
        // already detached does nothing.
        if (countdownTime == 0) {
            if(getParent()!=null) {
                ((ViewGroup) getParent()).removeView(tq.this);
            }
        } else {
            String fmt = com.bytedance.sdk.component.utils.qtr.nb(
                    bjc_2.nb(),StringDecoder.d(8409));
            // The count is formatted with a localized pattern and then prefixed with a fixed
            // string.
            String s = String.format(fmt, countdownTime);
            String text = StringDecoder.d(8405).concat(s);
            ((TextView) uf).setText(text);
        }
        // Relayout is requested on both paths, so the onMeasure width rule below is reapplied.
        requestLayout();
    }

    @Override
    public void on() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(uym_3, cc_3);
        layoutParams.leftMargin = icm_3;
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.setMarginStart(layoutParams.leftMargin);
        layoutParams.setMarginEnd(layoutParams.rightMargin);
        setLayoutParams(layoutParams);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Empty text collapses the width to 0 while keeping height cc_3.
        if (TextUtils.isEmpty(((TextView) uf).getText())) {
            setMeasuredDimension(0, cc_3);
        }
    }
}
