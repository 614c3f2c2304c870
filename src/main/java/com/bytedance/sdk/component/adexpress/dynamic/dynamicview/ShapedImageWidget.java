/*
 * Builds a small image widget whose content depends on a global flag. When the flag is on, an
 * ImageView shows the node background and a drawable resource looked up by name, stretched with
 * FIT_XY. When it is off, a DislikeView is styled from the node's border, background and text
 * colors. The constructor creates and adds the view tagged 3, and refreshContent styles it. Both
 * read the same flag, so it must keep its value between construction and refresh or the ImageView
 * cast fails.
 */
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.StringDecoder;
import com.bytedance.sdk.component.adexpress.AdContextHolder;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.LayoutNode;
import com.bytedance.sdk.component.adexpress.util.DrawableUtils;
import com.bytedance.sdk.component.adexpress.utils.SizeUtils2;
import com.bytedance.sdk.component.adexpress.widget.DislikeView;
import com.bytedance.sdk.component.utils.ResourceHelper;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public class ShapedImageWidget extends BaseWidget {
    public ShapedImageWidget(Context context, DynamicRootView dynamicRootView, LayoutNode layoutNode) {
        super(context, dynamicRootView, layoutNode);
        if (AdContextHolder.isEnabled()) {
            this.contentView = new ImageView(context);
        } else {
            this.contentView = new DislikeView(context);
        }
        this.contentView.setTag(Integer.valueOf(3));
        addView(this.contentView, getWidgetLayoutParams());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Touches are reported to the touch-detection utility before normal dispatch.
        DetectTouchUtils.viewOnTouch(StringDecoder.d(583), this, motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public boolean refreshContent() {
        super.refreshContent();
        if (AdContextHolder.isEnabled()) {
            // The background comes from the layout node and is applied only when one could be
            // built.
            Drawable background = DrawableUtils.createBackground(getContext(), this.node);
            if (background != null) {
                this.contentView.setBackground(background);
            }
            // Only a positive id is applied, but the scale type is set either way.
            int drawableId = ResourceHelper.getDrawableId(getContext(), StringDecoder.d(8394));
            if (drawableId > 0) {
                ((ImageView) this.contentView).setImageResource(drawableId);
            }
            ((ImageView) this.contentView).setScaleType(ImageView.ScaleType.FIT_XY);
            // Returning early keeps the DislikeView styling below away from the image view.
            return true;
        }
        // The node's border width is in dp and is converted to pixels, as are the radius and the 1
        // dp line width below.
        int strokeWidth = (int) SizeUtils2.dpToPx(this.widgetContext, this.node.getBorderWidth());
        View view = this.contentView;
        // The instanceof check guards the casts that follow.
        if (view instanceof DislikeView) {
            ((DislikeView) view).setRadius((int) SizeUtils2.dpToPx(this.widgetContext, this.node.getBorderRadius()));
            ((DislikeView) this.contentView).setStrokeWidth(strokeWidth);
            ((DislikeView) this.contentView).setStrokeColor(this.node.getBorderColor());
            ((DislikeView) this.contentView).setBgColor(this.node.getBackgroundColor());
            ((DislikeView) this.contentView).setDislikeColor(this.node.getTextColor());
            ((DislikeView) this.contentView).setDislikeWidth((int) SizeUtils2.dpToPx(this.widgetContext, 1.0f));
        }
        // Reports success on both paths.
        return true;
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
