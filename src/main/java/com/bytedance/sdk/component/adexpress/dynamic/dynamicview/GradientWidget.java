/*
 * Widget whose background drawables are all GradientShape instances. Each factory override builds
 * a new one and stores it in gradient before returning it, so after any of these calls the field
 * holds the latest drawable made for this widget. createBitmapGradient wraps whatever gradient
 * holds at that moment, so the call order matters; called first, it receives null as its base.
 */
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;

import com.StringDecoder;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.LayoutNode;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public class GradientWidget extends BaseWidget {
    /**
     * Latest drawable built by the factory methods; read again by createBitmapGradient.
     */
    public GradientShape gradient;

    public GradientWidget(Context context, DynamicRootView dynamicRootView, LayoutNode layoutNode) {
        super(context, dynamicRootView, layoutNode);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Touches are reported to the touch-detection utility before normal dispatch.
        DetectTouchUtils.viewOnTouch(StringDecoder.d(583), this, motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public boolean refreshContent() {
        return super.refreshContent();
    }

    @Override
    public GradientDrawable getDrawable() {
        this.gradient = new GradientShape();
        return this.gradient;
    }

    @Override
    public GradientDrawable createGradient(GradientDrawable.Orientation orientation, int[] iArr) {
        this.gradient = new GradientShape(orientation, iArr);
        return this.gradient;
    }

    @Override
    public GradientShape createBitmapGradient(Bitmap bitmap) {
        // Passes the current gradient in and then replaces the field, so repeated calls nest one
        // wrapper inside another.
        this.gradient = new BitmapGradient(bitmap, this.gradient);
        return this.gradient;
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
