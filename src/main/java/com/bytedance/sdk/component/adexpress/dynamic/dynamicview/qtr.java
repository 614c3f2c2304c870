/*
 * Container that switches its width between two values taken from its child nodes, based on the
 * remaining seconds reported through the root view's timeout callback. The constructor tags the
 * view with its click area, registers itself as the root's timeout listener and computes both
 * widths once. The callback only stores the seconds in tq. Each later measure pass reads tq: zero
 * picks the width from the child whose fn().nb() is 20, and any other value picks the one from the
 * child whose value is 21.
 */
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.StringDecoder;
import com.bytedance.sdk.component.adexpress.bjc_2;
import com.bytedance.sdk.component.adexpress.dynamic.hkl_2;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.util.List;

public class qtr extends on implements hkl_2 {
    private int tq;
    private int feh;
    private int nb;

    public qtr(Context context, DynamicRootView rootView, final com.bytedance.sdk.component.adexpress.dynamic.bjc.cc widgetInfo) {
        super(context, rootView, widgetInfo);
        setTag(getClickArea());
        rootView.setTimeOutListener(this);
        // Both widths are computed only here, so later changes to the child list or to uym_3 do
        // not update them.
        nb();
    }

    private void nb() {
        // Each width is uym_3 minus the child's cc() passed through the two-argument nb call with
        // mr_3. For example, uym_3 = 120 and a converted value of 30 give 90. If several children
        // match, the last one wins, and if none matches the field stays 0.
        List<com.bytedance.sdk.component.adexpress.dynamic.bjc.cc> childNodes = bz.mr();
        if (childNodes != null && childNodes.size() > 0) {
            for (com.bytedance.sdk.component.adexpress.dynamic.bjc.cc node : childNodes) {
                if (node.fn().nb() == 21) {
                    nb = (int) (uym_3 - com.bytedance.sdk.component.adexpress.bjc.uym.nb(mr_3, node.cc()));
                }
                if (node.fn().nb() == 20) {
                    feh = (int) (uym_3 - com.bytedance.sdk.component.adexpress.bjc.uym.nb(mr_3, node.cc()));
                }
            }
        }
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
    public boolean icm() {
        setBackground(getBackgroundDrawable());
        // Every padding side goes through the same call with bjc_2.nb() as the first argument and
        // is truncated to int in setPadding.
        float paddingLeft = com.bytedance.sdk.component.adexpress.bjc.uym.nb(bjc_2.nb(), ekn.hkl());
        float paddingTop = com.bytedance.sdk.component.adexpress.bjc.uym.nb(bjc_2.nb(), ekn.feh());
        float paddingRight = com.bytedance.sdk.component.adexpress.bjc.uym.nb(bjc_2.nb(), ekn.bjc());
        float paddingBottom = com.bytedance.sdk.component.adexpress.bjc.uym.nb(bjc_2.nb(), ekn.nb());
        setPadding((int) paddingLeft, (int) paddingTop, (int) paddingRight, (int) paddingBottom);
        return true;
    }

    @Override
    public void nb(CharSequence countdownText, boolean isFeedV, int remainingSeconds, boolean forceHide) {
        // The text, the feed flag and forceHide are ignored. No requestLayout is issued, so the
        // new width applies only on the next measure pass.
        this.tq = remainingSeconds;
    }

    @Override
    public void on() {
        // The size stays WRAP_CONTENT because onMeasure replaces it. Only the left and top margins
        // come from the widget, and the start margin mirrors the left one.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = icm_3;
        layoutParams.topMargin = fn;
        layoutParams.setMarginStart(layoutParams.leftMargin);
        layoutParams.setMarginEnd(layoutParams.rightMargin);
        setLayoutParams(layoutParams);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is always cc_3. tq is 0 both before the first tick and when the count reaches
        // zero, so both cases use feh.
        if(tq == 0) {
            setMeasuredDimension(feh, cc_3);
        } else {
            setMeasuredDimension(nb, cc_3);
        }
    }
}
