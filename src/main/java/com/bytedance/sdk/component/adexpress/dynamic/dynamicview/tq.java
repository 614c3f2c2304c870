/*
 * Label that shows a formatted remaining-time text and removes itself from its parent when the
 * count reaches zero. It registers as the root view's timeout listener. Each tick either detaches
 * the view or sets its text to a fixed prefix followed by a resource format filled with the
 * seconds, and then requests layout. The child wraps its content, while the view itself is placed
 * at widgetX and centred vertically.
 */
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.StringDecoder;
import com.bytedance.sdk.component.adexpress.AdContextHolder;
import com.bytedance.sdk.component.adexpress.dynamic.TimeOutListener;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.LayoutNode;
import com.bytedance.sdk.component.utils.ResourceHelper;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public class tq extends uym implements TimeOutListener {
    public tq(Context context, DynamicRootView rootView, LayoutNode widgetInfo) {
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
    public void showTimeoutText(CharSequence countdownText, boolean isFeedV, int countdownTime, boolean forceHide) {
        // Only zero detaches the view, so negative counts still go through formatting. The parent
        // check keeps a later zero tick, after removal, from casting a null parent.
        if (countdownTime == 0) {
            if(getParent()!=null) {
                ((ViewGroup) getParent()).removeView(tq.this);
            }
        } else {
            // The format is read from resources on every tick and must accept one integer
            // argument. With countdownTime = 5, the 5 is formatted into it and the prefix is put
            // in front.
            String fmt = ResourceHelper.getString(
                    AdContextHolder.getContext(),StringDecoder.d(8409));
            String s = String.format(fmt, countdownTime);
            String text = StringDecoder.d(8405).concat(s);
            ((TextView) contentView).setText(text);
        }
        // This runs on both branches, so the measure pass picks up either the new text or the
        // removal.
        requestLayout();
    }

    @Override
    public void updateLayout() {
        // Only the left margin is set, and the vertical position comes from CENTER_VERTICAL
        // gravity inside the parent frame.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(widgetWidth, widgetHeight);
        layoutParams.leftMargin = widgetX;
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.setMarginStart(layoutParams.leftMargin);
        layoutParams.setMarginEnd(layoutParams.rightMargin);
        setLayoutParams(layoutParams);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Empty text collapses the width to 0 while keeping the widget's height.
        if (TextUtils.isEmpty(((TextView) contentView).getText())) {
            setMeasuredDimension(0, widgetHeight);
        }
    }
}
