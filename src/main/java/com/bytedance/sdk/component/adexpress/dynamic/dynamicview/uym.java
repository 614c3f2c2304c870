/*
 * Base text widget that builds a TextView child and styles it from the node on each refresh. For
 * one style type, when AdContextHolder.isEnabled() holds, the child is limited to one ellipsized
 * line and inset by the border width, and refreshContent clears its padding for that same type.
 * Another style type with empty display text makes the child invisible instead of styling it.
 * Subclasses in this package, such as qqv and tq, cast contentView to TextView in the same way.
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
import com.bytedance.sdk.component.adexpress.dynamic.attrs.LayoutNode;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

/**
 * Text widget. contentView is assigned before addView, because getWidgetLayoutParams casts contentView to TextView
 * and would fail on a missing child.
 */
public class uym extends BaseWidget {

    public uym(Context context, DynamicRootView rootView, LayoutNode widgetInfo) {
        super(context, rootView, widgetInfo);
        contentView = new TextView(context);
        // The click-area tag is set on the child, not on this view.
        contentView.setTag(getClickArea());
        addView(contentView, getWidgetLayoutParams());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DetectTouchUtils.viewOnTouch(StringDecoder.d(583), this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public FrameLayout.LayoutParams getWidgetLayoutParams() {
        // getStyle() is dereferenced without a null check, so layoutNode and its style must
        // already be set by the super constructor.
        if (AdContextHolder.isEnabled() && StringDecoder.d(8407).equals(layoutNode.getStyle().getType())) {
            ((TextView) contentView).setEllipsize(TextUtils.TruncateAt.END);//设置文本结尾为省略号
            ((TextView) contentView).setMaxLines(1);//设置最高行数显示为 1
            FrameLayout.LayoutParams layoutParams = super.getWidgetLayoutParams();
            // The child is inset by the border width on every side. For example, 100×40 with a border width of 4 becomes
            // 92×32 at offset 4,4.
            layoutParams.width -= node.getBorderWidth()*2;
            layoutParams.height -= node.getBorderWidth()*2;
            layoutParams.topMargin += node.getBorderWidth();
            layoutParams.leftMargin += node.getBorderWidth();
            // Only the left and top insets are added, and the start margin copies the left one so
            // both margin forms agree.
            layoutParams.setMarginStart(layoutParams.leftMargin);
            layoutParams.setMarginEnd(layoutParams.rightMargin);
            return layoutParams;
        } else {
            return super.getWidgetLayoutParams();
        }
    }

    @Override
    public boolean refreshContent() {
        // The result of super.refreshContent() is ignored, and this method always returns true.
        super.refreshContent();

        // styleType is assigned inside the condition below. INVISIBLE, unlike GONE, keeps the
        // child's space in layout.
        String styleType;

        // 特定类型且文字为空时不显示
        if (TextUtils.equals(StringDecoder.d(8408), (styleType = layoutNode.getStyle().getType()))
                && TextUtils.isEmpty(node.getDisplayText())) {
            // 不显示
            contentView.setVisibility(View.INVISIBLE);
        } else {
            // the node's text alignment is passed to setTextAlignment unchanged.
            contentView.setTextAlignment(node.getTextAlignment());
            ((TextView) contentView).setText(node.getDisplayText());
            ((TextView) contentView).setTextColor(node.getTextColor());
            ((TextView) contentView).setTextSize(node.getTextSize());
            ((TextView) contentView).setGravity(Gravity.CENTER);
            ((TextView) contentView).setIncludeFontPadding(false);
            // For this type, padding is zero, which matches the border inset added in
            // getWidgetLayoutParams when isEnabled() holds.
            if (StringDecoder.d(8407).equals(styleType = layoutNode.getStyle().getType())) {
                contentView.setPadding(0, 0, 0, 0);
            } else {
                // The node's padding values go straight to setPadding, so they are used as pixels
                // without conversion.
                contentView.setPadding(node.getPaddingLeft(),
                        node.getPaddingTop(),
                        node.getPaddingRight(),
                        node.getPaddingBottom());
            }
        }
        return true;
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        StringDecoder.d(583);
        if (1 == 0) {
            setMeasuredDimension(0,0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }
}
