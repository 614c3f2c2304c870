/*
 * Text widget registered as the root view's timeout listener. refreshContent clears the inherited
 * text so the widget starts empty, and onMeasure reports zero width while the text stays empty.
 * When showTimeoutText receives i == 0, it sets a fixed string plus a resource suffix, sizes the
 * content view to the measured text and uses computePadding to pad it vertically. updateLayout
 * pins the widget to the end edge, vertically centered.
 */
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.StringDecoder;
import com.bytedance.sdk.component.adexpress.AdContextHolder;
import com.bytedance.sdk.component.adexpress.dynamic.TimeOutListener;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.LayoutNode;
import com.bytedance.sdk.component.adexpress.utils.SizeUtils2;
import com.bytedance.sdk.component.utils.ResourceHelper;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public class TimedTextWidget extends TextWidget implements TimeOutListener {
    /**
     * Passed as the top padding argument of setPadding in showTimeoutText.
     */
    private int paddingLeft;
    /**
     * Measured text width plus 1 and measured height, in pixels.
     */
    private int[] textBounds;
    /**
     * Passed as the bottom padding; computePadding always sets it to 0.
     */
    private int paddingTop;

    public TimedTextWidget(Context context, DynamicRootView dynamicRootView, LayoutNode layoutNode) {
        super(context, dynamicRootView, layoutNode);
        // Registering here lets the root view call showTimeoutText on this widget.
        dynamicRootView.setTimeOutListener(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        DetectTouchUtils.viewOnTouch(StringDecoder.d(583), this, motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public boolean refreshContent() {
        // Clears the text TextWidget set, so the widget measures zero wide until showTimeoutText
        // fills it.
        super.refreshContent();
        ((TextView) this.contentView).setText("");
        return true;
    }

    @Override
    public void showTimeoutText(CharSequence charSequence, boolean z, int i, boolean z2) {
        // The suffix is fetched on every call, even when i is not 0 and only a relayout follows.
        String suffix = ResourceHelper.getString(AdContextHolder.getContext(), StringDecoder.d(42172));
        if (i == 0) {
            this.contentView.setVisibility(View.VISIBLE);
            ((TextView) this.contentView).setText(StringDecoder.d(42173).concat(String.valueOf(suffix)));
            this.contentView.measure(-2, -2);
            // One pixel is added to the measured width: 57 x 20 becomes 58 x 20.
            this.textBounds = new int[]{this.contentView.getMeasuredWidth() + 1, this.contentView.getMeasuredHeight()};
            this.contentView.setLayoutParams(new FrameLayout.LayoutParams(this.textBounds[0], this.textBounds[1]));
            ((TextView) this.contentView).setGravity(Gravity.CENTER);
            ((TextView) this.contentView).setIncludeFontPadding(false);
            // Must run before setPadding, which reads the fields it fills.
            computePadding();
            this.contentView.setPadding(this.node.getPaddingLeft(), this.paddingLeft, this.node.getPaddingRight(), this.paddingTop);
        }
        // Runs for every i, so onMeasure re-checks the empty-text rule each time.
        requestLayout();
    }

    // Centers the text vertically inside the widget height.
    private void computePadding() {
        // The text size is in dp and converted to px. A widget height of 60, text of 20 px and
        // node top padding 5 give (60 - 20) / 2 - 5 = 15.
        int textHeight = (int) SizeUtils2.dpToPx(this.widgetContext, this.node.getTextSize());
        int nodePaddingTop = this.node.getPaddingTop();
        // Text taller than the widget gives a negative value.
        this.paddingLeft = ((this.widgetHeight - textHeight) / 2) - nodePaddingTop;
        this.paddingTop = 0;
    }

    @Override
    public void updateLayout() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(this.widgetWidth, this.widgetHeight);
        // The widget sits at the end edge of a FrameLayout parent, vertically centered, and the
        // base layout is never used.
        layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        // Fresh params have zero margins, so these calls set the start and end margins to 0.
        layoutParams.setMarginStart(layoutParams.leftMargin);
        layoutParams.setMarginEnd(layoutParams.rightMargin);
        setLayoutParams(layoutParams);
    }

    @Override
    public void onMeasure(int i, int i2) {
        // The parent measures the children first; the widget's own size is then overridden.
        super.onMeasure(i, i2);
        // Empty text collapses the width to 0 but keeps the height, so the widget takes no
        // horizontal space before a timeout text arrives.
        if (TextUtils.isEmpty(((TextView) this.contentView).getText())) {
            setMeasuredDimension(0, this.widgetHeight);
        } else {
            setMeasuredDimension(this.widgetWidth, this.widgetHeight);
        }
    }
}
