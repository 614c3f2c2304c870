/*
 * Widget with no content of its own that forces its size to zero before the base class builds its
 * layout parameters. Each touch is reported to the touch-detection utility before normal dispatch.
 */
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.StringDecoder;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.LayoutNode;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public class EmptyWidget extends BaseWidget {
    public EmptyWidget(Context context, DynamicRootView dynamicRootView, LayoutNode layoutNode) {
        super(context, dynamicRootView, layoutNode);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        DetectTouchUtils.viewOnTouch(StringDecoder.d(583), this, motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public FrameLayout.LayoutParams getWidgetLayoutParams() {
        // Both dimensions are set to zero before delegating, and they stay zero on the widget
        // afterwards.
        this.widgetWidth = 0;
        this.widgetHeight = 0;
        return super.getWidgetLayoutParams();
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
