package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.StringDecoder;
import com.bytedance.sdk.component.adexpress.bjc_2;
import com.bytedance.sdk.component.adexpress.dynamic.hkl_2;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

/**
 * Countdown label that registers itself for timeout ticks on the root view. Once the skip branch
 * in nb sets tq, it stays hidden.
 */
public class qqv extends uym implements hkl_2 {
    private boolean nb;
    private boolean tq;
    private boolean feh;
    public qqv(Context context, DynamicRootView rootView, final com.bytedance.sdk.component.adexpress.dynamic.bjc.cc widgetInfo) {
        super(context, rootView, widgetInfo);
        rootView.setTimeOutListener(this);
        String type = widgetInfo.fn().feh();
        // Only for this one widget type does the root receive this view's cc_3 value through
        // setTimedown.
        if (StringDecoder.d(8475).equals(type)) {
            rootView.setTimedown(cc_3);
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches go to the detection hook first; the normal dispatch result is returned
        // unchanged.
        DetectTouchUtils.viewOnTouch(StringDecoder.d(583), this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean icm() {
        super.icm();
        if (com.bytedance.sdk.component.adexpress.bjc.on.feh(jt.getRenderRequest().bjc())) {
            setVisibility(GONE);
        }
        String type = bz.fn().feh();
        // The text is parsed as a double and truncated, so "5.0" shows as 5. Non-numeric text
        // throws NumberFormatException from here.
        if (StringDecoder.d(8475).equals(type)) {
            ((TextView) uf).setText(String.valueOf((int) Double.parseDouble(ekn.fn())));
        } else {
            int text = (int) Double.parseDouble(ekn.fn());
            ((TextView) uf).setText(text + StringDecoder.d(38));
        }
        return true;
    }

    @Override
    public void nb(CharSequence countdownText, boolean isFeedV, int countdownTime, boolean forceHide) {
        // Once tq is set, every later tick clears the text and hides the view, so the skip is
        // permanent.
        if (forceHide || tq) {
            ((TextView) uf).setText("");
            setVisibility(GONE);
            return;
        }
        // Text that fails to parse, or a CharSequence that is not a String, falls through and is
        // shown. Only a parsed value of zero or less hides the view here.
        try {
            int time = Integer.parseInt((String) countdownText);
            if(time<=0){
                setVisibility(GONE);
                return;
            }
        } catch (Exception e) {
            // ignore
        }
        setVisibility(VISIBLE);
        final String SUFFIX = StringDecoder.d(38);
        // This branch shows countdownTime, not countdownText. It sets nb so the next ordinary tick
        // resizes the label once.
        if(!isFeedV && jt.getRenderRequest().nb()&& com.bytedance.sdk.component.adexpress.bjc.on.feh(jt.getRenderRequest().bjc())) {
            if (bjc_2.feh()) {
                ((TextView) this.uf).setText(countdownTime + SUFFIX);
            } else {
                String fmt = com.bytedance.sdk.component.utils.qtr.nb(
                        bjc_2.nb(),StringDecoder.d(53206));
                ((TextView) this.uf).setText(String.format(fmt,countdownTime));
            }
            nb = true;
            return;
        }

        boolean skipCheckEnabled = bjc_2.feh();
        if(skipCheckEnabled){
            String rType = jt.getRenderRequest().bjc();
            // The skip applies only when the render request type differs from this value and its
            // nb() is true.
            boolean needSkip = !StringDecoder.d(8413).equals(rType)&&jt.getRenderRequest().nb();
            if(needSkip){
                tq = true;
                setVisibility(GONE);
                return;
            }
        }
        String type = bz.fn().feh();
        if (StringDecoder.d(8475).equals(type)) {
            ((TextView) this.uf).setText(countdownText);
        } else {
            ((TextView) this.uf).setText(countdownText + SUFFIX);
            feh = true;
            // This one-time resize uses width = text width + converted (ekn.hkl() + ekn.bjc()),
            // truncated. For example, 40.5 + 12.0 gives 52. The label is pinned to end and centred
            // vertically.
            if(nb){
                CharSequence text = ((TextView)uf).getText();
                float w = com.bytedance.sdk.component.adexpress.dynamic.bme.mr.feh(text != null ? text.toString() : "", ekn.bme(), true)[0];
                float dp = com.bytedance.sdk.component.adexpress.bjc.uym.nb(bjc_2.nb(),ekn.hkl()+ekn.bjc());

                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int)(w+dp),cc_3);
                lp.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                uf.setLayoutParams(lp);
                nb = false;
                requestLayout();
            }
        }
    }

    @Override
    public void on() {
        String type = bz.fn().feh();
        // For these two types the view is placed at start and centred vertically. The left margin
        // icm_3 is applied only when bjc_2.feh() holds.
        if (!TextUtils.equals(StringDecoder.d(8440), type)
                && !TextUtils.equals(StringDecoder.d(8441), type)) {
            super.on();
        } else {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(uym_3, cc_3);
            layoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            if (bjc_2.feh()) {
                layoutParams.leftMargin = icm_3;
            }
            // Start and end margins mirror left and right, so the layout matches in right-to-left
            // locales.
            layoutParams.setMarginStart(layoutParams.leftMargin);
            layoutParams.setMarginEnd(layoutParams.rightMargin);
            setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Empty text collapses the width to 0 but keeps height cc_3, so a cleared countdown takes
        // no horizontal space.
        if (TextUtils.isEmpty(((TextView) uf).getText())) {
            setMeasuredDimension(0, cc_3);
        }
    }
}
