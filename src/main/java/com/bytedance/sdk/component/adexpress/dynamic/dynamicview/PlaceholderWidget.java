/*
 * Reuses the shaped image widget and changes only the content view tag from 3 to 8. Touches are
 * reported to the touch-detection utility before normal dispatch.
 */
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import android.view.MotionEvent;

import com.StringDecoder;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.LayoutNode;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public class PlaceholderWidget extends ShapedImageWidget {
    public PlaceholderWidget(Context context, DynamicRootView dynamicRootView, LayoutNode layoutNode) {
        super(context, dynamicRootView, layoutNode);
        // Runs after the parent constructor has created and added the content view, so the
        // parent's tag of 3 is overwritten.
        this.contentView.setTag(Integer.valueOf(8));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        DetectTouchUtils.viewOnTouch(StringDecoder.d(583), this, motionEvent);
        return super.dispatchTouchEvent(motionEvent);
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
