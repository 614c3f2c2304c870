/*
 * Media slot widget. Its constructor picks the content view from a global flag, an ImageView when
 * it is on and a TextView when it is off, tags it 3, adds it and hides the whole widget when the
 * render request reports media disabled or no video. refreshContent, only while the flag is on,
 * applies the layout node's background and a drawable resource looked up by name.
 */
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.StringDecoder;
import com.bytedance.sdk.component.adexpress.AdContextHolder;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.LayoutNode;
import com.bytedance.sdk.component.adexpress.util.DrawableUtils;
import com.bytedance.sdk.component.utils.ResourceHelper;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public class MediaWidget extends BaseWidget {
    public MediaWidget(Context context, DynamicRootView dynamicRootView, LayoutNode layoutNode) {
        super(context, dynamicRootView, layoutNode);
        if (AdContextHolder.isEnabled()) {
            this.contentView = new ImageView(context);
            ((ImageView) this.contentView).setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Width is copied from height before getWidgetLayoutParams runs below.
            this.widgetWidth = this.widgetHeight;
        } else {
            this.contentView = new TextView(context);
        }
        this.contentView.setTag(Integer.valueOf(3));
        addView(this.contentView, getWidgetLayoutParams());
        // A null render request leaves the widget shown; otherwise it is hidden unless media is
        // enabled and a video is present.
        if (dynamicRootView.getRenderRequest() != null && (!dynamicRootView.getRenderRequest().isMediaEnabled() || !dynamicRootView.getRenderRequest().hasVideo())) {
            this.contentView.setVisibility(View.GONE);
            setVisibility(View.GONE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        DetectTouchUtils.viewOnTouch(StringDecoder.d(583), this, motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public boolean refreshContent() {
        super.refreshContent();
        if (AdContextHolder.isEnabled()) {
            // The background is built from the layout node and applied only when one could be
            // created.
            Drawable background = DrawableUtils.createBackground(getContext(), this.node);
            if (background != null) {
                ((ImageView) this.contentView).setBackground(background);
            }
            ((ImageView) this.contentView).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // The drawable is resolved by name at run time; only a positive id is applied, so an
            // unresolved name leaves the image unset.
            int drawableId = ResourceHelper.getDrawableId(getContext(), StringDecoder.d(5446));
            if (drawableId > 0) {
                ((ImageView) this.contentView).setImageResource(drawableId);
            }
        }
        // Reports success in both branches, including when the flag is off and only the base
        // refresh ran.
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
