package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.StringDecoder;
import com.bytedance.sdk.component.adexpress.AdContextHolder;
import com.bytedance.sdk.component.adexpress.dynamic.TimeOutListener;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.LayoutNode;
import com.bytedance.sdk.component.adexpress.dynamic.json.TextMeasureUtils;
import com.bytedance.sdk.component.adexpress.util.TemplateIdUtils;
import com.bytedance.sdk.component.adexpress.utils.SizeUtils2;
import com.bytedance.sdk.component.utils.ResourceHelper;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

/**
 * Countdown label that registers itself for timeout ticks on the root view. Once the skip branch
 * in showTimeoutText sets tq, it stays hidden.
 */
public class qqv extends uym implements TimeOutListener {
    private boolean nb;
    private boolean tq;
    private boolean feh;
    public qqv(Context context, DynamicRootView rootView, LayoutNode widgetInfo) {
        super(context, rootView, widgetInfo);
        rootView.setTimeOutListener(this);
        String type = widgetInfo.getStyle().getType();
        // Only for this one widget type does the root receive this view's height through
        // setTimedown.
        if (StringDecoder.d(8475).equals(type)) {
            rootView.setTimedown(widgetHeight);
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
    public boolean refreshContent() {
        super.refreshContent();
        if (TemplateIdUtils.isCountdownTemplate(rootView.getRenderRequest().getTemplateId())) {
            setVisibility(GONE);
        }
        String type = layoutNode.getStyle().getType();
        // The text is parsed as a double and truncated, so "5.0" shows as 5. Non-numeric text
        // throws NumberFormatException from here.
        if (StringDecoder.d(8475).equals(type)) {
            ((TextView) contentView).setText(String.valueOf((int) Double.parseDouble(node.getDisplayText())));
        } else {
            int text = (int) Double.parseDouble(node.getDisplayText());
            ((TextView) contentView).setText(text + StringDecoder.d(38));
        }
        return true;
    }

    @Override
    public void showTimeoutText(CharSequence countdownText, boolean isFeedV, int countdownTime, boolean forceHide) {
        // Once tq is set, every later tick clears the text and hides the view, so the skip is
        // permanent.
        if (forceHide || tq) {
            ((TextView) contentView).setText("");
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
        if(!isFeedV && rootView.getRenderRequest().isCountdownMode()&& TemplateIdUtils.isCountdownTemplate(rootView.getRenderRequest().getTemplateId())) {
            if (AdContextHolder.isEnabled()) {
                ((TextView) this.contentView).setText(countdownTime + SUFFIX);
            } else {
                String fmt = ResourceHelper.getString(
                        AdContextHolder.getContext(),StringDecoder.d(53206));
                ((TextView) this.contentView).setText(String.format(fmt,countdownTime));
            }
            nb = true;
            return;
        }

        boolean skipCheckEnabled = AdContextHolder.isEnabled();
        if(skipCheckEnabled){
            String rType = rootView.getRenderRequest().getTemplateId();
            // The skip applies only when the render request's template differs from this value and
            // it is in countdown mode.
            boolean needSkip = !StringDecoder.d(8413).equals(rType)&&rootView.getRenderRequest().isCountdownMode();
            if(needSkip){
                tq = true;
                setVisibility(GONE);
                return;
            }
        }
        String type = layoutNode.getStyle().getType();
        if (StringDecoder.d(8475).equals(type)) {
            ((TextView) this.contentView).setText(countdownText);
        } else {
            ((TextView) this.contentView).setText(countdownText + SUFFIX);
            feh = true;
            // This one-time resize uses width = text width + converted (left + right padding),
            // truncated. For example, 40.5 + 12.0 gives 52. The label is pinned to end and centred
            // vertically.
            if(nb){
                CharSequence text = ((TextView)contentView).getText();
                float w = TextMeasureUtils.measureTextInPixels(text != null ? text.toString() : "", node.getTextSize(), true)[0];
                float dp = SizeUtils2.dpToPx(AdContextHolder.getContext(),node.getPaddingLeft()+node.getPaddingRight());

                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int)(w+dp),widgetHeight);
                lp.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                contentView.setLayoutParams(lp);
                nb = false;
                requestLayout();
            }
        }
    }

    @Override
    public void updateLayout() {
        String type = layoutNode.getStyle().getType();
        // For these two types the view is placed at start and centred vertically.
        // The widget's x is its left margin only when AdContextHolder.isEnabled() holds.
        if (!TextUtils.equals(StringDecoder.d(8440), type)
                && !TextUtils.equals(StringDecoder.d(8441), type)) {
            super.updateLayout();
        } else {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(widgetWidth, widgetHeight);
            layoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            if (AdContextHolder.isEnabled()) {
                layoutParams.leftMargin = widgetX;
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
        // Empty text collapses the width to 0 but keeps the widget's height, so a cleared countdown takes
        // no horizontal space.
        if (TextUtils.isEmpty(((TextView) contentView).getText())) {
            setMeasuredDimension(0, widgetHeight);
        }
    }
}
