/*
 * Mute toggle icon for video. The constructor adds an ImageView tagged 5, registers the widget as
 * the root view's mute listener and hides it when the render request reports no video.
 * refreshContent sets the scale type and background according to a global flag and shows the icon
 * that matches the root view's current mute flag. Later changes arrive through setSoundMute, which
 * switches between two drawables looked up by name.
 */
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.StringDecoder;
import com.bytedance.sdk.component.adexpress.AdContextHolder;
import com.bytedance.sdk.component.adexpress.dynamic.MuteListener;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.LayoutNode;
import com.bytedance.sdk.component.adexpress.util.DrawableUtils;
import com.bytedance.sdk.component.adexpress.util.GradientUtils;
import com.bytedance.sdk.component.utils.ResourceHelper;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public class MuteWidget extends BaseWidget implements MuteListener {
    @Override
    public boolean isAutoPlay() {
        return true;
    }

    public MuteWidget(Context context, DynamicRootView dynamicRootView, LayoutNode layoutNode) {
        super(context, dynamicRootView, layoutNode);
        this.contentView = new ImageView(context);
        this.contentView.setTag(Integer.valueOf(5));
        addView(this.contentView, getWidgetLayoutParams());
        // The ImageView is created before registering, so a setSoundMute call from the root view
        // always finds a content view.
        dynamicRootView.setMuteListener(this);
        // Only the lack of video hides this widget; a null render request leaves it shown.
        if (dynamicRootView.getRenderRequest() != null && !dynamicRootView.getRenderRequest().hasVideo()) {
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
            ((ImageView) this.contentView).setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            ((ImageView) this.contentView).setScaleType(ImageView.ScaleType.CENTER);
        }
        // Every refresh syncs the icon with the root view's current mute flag.
        setSoundMute(this.rootView.mIsMute);
        // With the flag on, the node background is applied if one can be built. With it off, a
        // GradientUtils drawable is built from the node background color with widgetHeight / 2 as
        // its single size value, so a height of 40 gives 20.
        if (AdContextHolder.isEnabled()) {
            Drawable background = DrawableUtils.createBackground(getContext(), this.node);
            if (background != null) {
                ((ImageView) this.contentView).setBackground(background);
            }
        } else {
            ((ImageView) this.contentView).setBackgroundDrawable(GradientUtils.createDrawable(0, this.node.getBackgroundColor(), new int[]{this.widgetHeight / 2}, null, null, null));
        }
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

    @Override
    public void setSoundMute(boolean z) {
        int i;
        // True picks the muted drawable and false the unmuted one; both ids are resolved from
        // resource names at run time.
        if (z) {
            i = ResourceHelper.getDrawableId(getContext(), StringDecoder.d(13680));
        } else {
            i = ResourceHelper.getDrawableId(getContext(), StringDecoder.d(13681));
        }
        ((ImageView) this.contentView).setImageResource(i);
        // Auto-mirroring flips the icon in right-to-left layouts; it is skipped when no drawable
        // was set.
        if (((ImageView) this.contentView).getDrawable() != null) {
            ((ImageView) this.contentView).getDrawable().setAutoMirrored(true);
        }
    }
}
