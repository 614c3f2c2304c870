/*
 * Widget that hosts one child view of type pk, narrows its own width to a computed value and
 * passes the child a clamped progress value. The constructor creates the child and adds it with
 * getWidgetLayoutParams. That call overwrites uym_3 and, when ekn.cc() is 4, stores half of the
 * removed width in nb. on() then adds nb to the left margin, so the narrower view sits centred
 * within its former extent. icm() either hides the child or makes it visible and passes it the
 * progress and size values.
 */
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.StringDecoder;
import com.bytedance.sdk.component.adexpress.bjc_2;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public class qvs extends on {

    /**
     * This is the offset added to the left margin in on(). It stays 0 unless the width is narrowed
     * while cc() is 4.
     */
    private int nb = 0;

    public qvs(Context context, DynamicRootView rootView, final com.bytedance.sdk.component.adexpress.dynamic.bjc.cc widgetInfo) {
        super(context, rootView, widgetInfo);
        uf = new com.bytedance.sdk.component.adexpress.on.pk(context, null);
        uf.setTag(getClickArea());
        addView(uf,getWidgetLayoutParams());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DetectTouchUtils.viewOnTouch(StringDecoder.d(583), this, ev);
        return super.dispatchTouchEvent(ev);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        StringDecoder.d(583);
        if (1 == 0) {
            setMeasuredDimension(0,0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    public FrameLayout.LayoutParams getWidgetLayoutParams() {
        // The width is five times the converted bme() gap plus a padding term. That term converts
        // bjc(), adds the raw hkl(), and then converts the sum.
        float gapWidth = com.bytedance.sdk.component.adexpress.bjc.uym.nb(bjc_2.nb(), ekn.bme()) * 5;
        float paddingWidth = com.bytedance.sdk.component.adexpress.bjc.uym.nb(bjc_2.nb(),
                com.bytedance.sdk.component.adexpress.bjc.uym.nb(bjc_2.nb(), ekn.bjc()) + ekn.hkl());
        int newWidth = (int) (paddingWidth + gapWidth);
        // For example, uym_3 = 200, newWidth = 150 and cc() of 4 give nb = 25. A width at or below
        // newWidth leaves nb unchanged.
        if (uym_3 > newWidth  && 4==ekn.cc()) {
            nb = (uym_3 - newWidth) / 2;
        }
        // Because uym_3 is overwritten, a second call with the same values finds uym_3 equal to
        // newWidth and does not change nb.
        uym_3 = newWidth;
        return new FrameLayout.LayoutParams(uym_3, cc_3);
    }

    @Override
    public boolean icm() {
        super.icm();

        double progress = ekn.bz();
        // Only when bjc_2.feh() holds do the checks below hide the child and return early.
        // Otherwise, out-of-range values are clamped further down.
        if (bjc_2.feh()) {
            // 数值不在0~5之间，隐藏该组件
            if (progress < 0 || progress > 5) {
                uf.setVisibility(GONE);
                return true;

            }

            // 渲染请求的fn()不为4时隐藏该组件
            if (jt != null && jt.getRenderRequest() != null && jt.getRenderRequest().fn() != 4) {
                uf.setVisibility(GONE);
                return true;
            }
        }
        // For example, -1 or 7 becomes 5, while 3.5 passes through unchanged.
        if (progress < 0 || progress > 5) {
            progress = 5;
        }
        // This resets visibility, since an earlier call may have set the child to GONE.
        uf.setVisibility(VISIBLE);
        ((com.bytedance.sdk.component.adexpress.on.pk) uf).nb(progress,ekn.uym(),
                 (int) ekn.bme(),
                (int) com.bytedance.sdk.component.adexpress.bjc.uym.nb(mr_3, ekn.feh())
                        + (int) com.bytedance.sdk.component.adexpress.bjc.uym.nb(mr_3, ekn.nb())
                        + (int) com.bytedance.sdk.component.adexpress.bjc.uym.nb(mr_3, ekn.bme()));
        // The last argument passed to the child sums the converted feh(), nb() and bme() values,
        // each truncated to int before adding.
        return true;
    }

    @Override
    public void on() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(uym_3, cc_3);
        layoutParams.topMargin = fn;
        layoutParams.leftMargin = icm_3 + nb;
        layoutParams.setMarginStart(layoutParams.leftMargin);
        layoutParams.setMarginEnd(layoutParams.rightMargin);
        setLayoutParams(layoutParams);
    }
}
