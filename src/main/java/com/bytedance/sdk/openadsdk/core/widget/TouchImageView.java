/*
 * An ImageView that passes each touch event to DetectTouchUtils.viewOnTouch before normal
 * dispatch. It runs its layout params through icm.nb and stores left/right padding as start/end.
 * Unlike the other views here, it has no init step and overrides neither gravity nor any direction
 * setting.
 */
package com.bytedance.sdk.openadsdk.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.StringDecoder;
import com.bytedance.sdk.openadsdk.core.widget.icm;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public class TouchImageView extends ImageView {
    
    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Reporting comes before dispatch, so events the image does not consume are reported too.
        DetectTouchUtils.viewOnTouch(StringDecoder.decode(583), this, event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(icm.nb(this, params));
    }

    // Left/right padding is applied as start/end.
    @Override
    public void setPadding(int start, int top, int end, int bottom) {
        super.setPaddingRelative(start, top, end, bottom);
    }
}
