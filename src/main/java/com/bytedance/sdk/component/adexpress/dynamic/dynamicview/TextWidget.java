/*
 * Text widget whose refreshContent chooses what to show. With a global flag on, it shows the
 * render request's display text, shrunk to fit the widget height and hidden when missing. With the
 * flag off, it shows either a debug value from TextMeasureUtils or a string resource looked up by
 * name. The constructor adds the TextView tagged with getClickArea(). updateLayout centers the
 * widget at a fixed size when the render request has empty extra data, and otherwise uses the base
 * layout.
 */
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.StringDecoder;
import com.bytedance.sdk.component.adexpress.AdContextHolder;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.LayoutNode;
import com.bytedance.sdk.component.adexpress.dynamic.json.TextMeasureUtils;
import com.bytedance.sdk.component.adexpress.core.ActionCallback;
import com.bytedance.sdk.component.adexpress.utils.SizeUtils2;
import com.bytedance.sdk.component.utils.ResourceHelper;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public class TextWidget extends BaseWidget {
    public TextWidget(Context context, DynamicRootView dynamicRootView, LayoutNode layoutNode) {
        super(context, dynamicRootView, layoutNode);
        this.contentView = new TextView(context);
        // The tag comes from getClickArea() rather than the fixed numbers used by the sibling
        // widgets.
        this.contentView.setTag(Integer.valueOf(getClickArea()));
        addView(this.contentView, getWidgetLayoutParams());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        DetectTouchUtils.viewOnTouch(StringDecoder.d(583), this, motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public boolean refreshContent() {
        super.refreshContent();
        // Alignment, color and node text size are applied first; the flag branch below may then
        // shrink the size.
        this.contentView.setTextAlignment(this.node.getTextAlignment());
        ((TextView) this.contentView).setTextColor(this.node.getTextColor());
        ((TextView) this.contentView).setTextSize(this.node.getTextSize());
        // With the flag on, the size becomes the smaller of the node size and SizeUtils2.toDp of
        // the height minus both paddings and 0.5. For example, toDp 20 with paddings 4 and 4 gives
        // 11.5, so a node size of 14 becomes 11.5.
        if (AdContextHolder.isEnabled()) {
            int i;
            ((TextView) this.contentView).setIncludeFontPadding(false);
            ((TextView) this.contentView).setTextSize(Math.min(SizeUtils2.toDp(AdContextHolder.getContext(), this.widgetHeight) - this.node.getPaddingBottom() - this.node.getPaddingTop() - 0.5f, this.node.getTextSize()));
            DynamicRootView dynamicRootView = this.rootView;
            ActionCallback renderRequest;
            String text;
            // A null root view, a null render request or empty text gives 8 (View.GONE); otherwise
            // the text is set and the result is 0 (View.VISIBLE).
            if (dynamicRootView == null || (renderRequest = dynamicRootView.getRenderRequest()) == null || TextUtils.isEmpty(text = renderRequest.getDisplayText())) {
                i = 8;
            } else {
                ((TextView) this.contentView).setText(text);
                i = 0;
            }
            ((TextView) this.contentView).setVisibility(i);
        } else if (shouldShowDebugText()) {
            // A cached value takes priority over the suffix extracted from the node value; when
            // neither debug case applies, the string resource is shown instead.
            if (TextMeasureUtils.hasCachedValue()) {
                ((TextView) this.contentView).setText(TextMeasureUtils.getCachedValue());
            } else {
                ((TextView) this.contentView).setText(TextMeasureUtils.extractSuffix(this.node.value));
            }
        } else {
            ((TextView) this.contentView).setText(ResourceHelper.getString(getContext(), StringDecoder.d(13679)));
        }
        return true;
    }

    @Override
    public void updateLayout() {
        ActionCallback renderRequest = this.rootView.getRenderRequest();
        // A null render request or non-empty extra data keeps the base layout; only empty extra
        // data gives the centered, fixed-size params.
        if (renderRequest == null || !TextUtils.isEmpty(renderRequest.getExtraData())) {
            super.updateLayout();
            return;
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(this.widgetWidth, this.widgetHeight);
        // The params are FrameLayout ones with CENTER gravity, sized from the widget fields.
        layoutParams.gravity = Gravity.CENTER;
        setLayoutParams(layoutParams);
    }

    private boolean shouldShowDebugText() {
        // With the flag on this is always false.
        if (AdContextHolder.isEnabled()) {
            return false;
        }
        // True when the node value contains the marker string or a cached value exists. Because &&
        // binds tighter than ||, the cache alone is enough even for an empty value.
        return !TextUtils.isEmpty(this.node.value) && this.node.value.contains(StringDecoder.d(13678)) || TextMeasureUtils.hasCachedValue();
    }

    @Override
    protected void onMeasure(int i, int i2) {
        StringDecoder.d(583);
        if (1 == 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(i, i2);
    }
}
