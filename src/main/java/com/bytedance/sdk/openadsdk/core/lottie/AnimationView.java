/*
 * Extends the Lottie animation view so that a registered lifecycle listener is told when the view
 * is attached to or detached from a window. It also reports each touch event to a touch-tracking
 * helper before normal dispatch.
 */
package com.bytedance.sdk.openadsdk.core.lottie;

import android.content.Context;
import android.view.MotionEvent;

import com.StringDecoder;
import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.adsdk.ugeno.ViewLifecycleListener;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public class AnimationView extends LottieAnimationView {
    /**
     * Stays null until setListener is called, and both window hooks skip notification while it is
     * null.
     */
    private ViewLifecycleListener listener;

    public AnimationView(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The helper sees every event before dispatch, including events a child later consumes.
        DetectTouchUtils.viewOnTouch(StringDecoder.d(583), this, ev);
        return super.dispatchTouchEvent(ev);
    }

    public void setListener(ViewLifecycleListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow() {
        // The superclass attach logic runs first, so the listener is notified after the view is
        // fully attached.
        super.onAttachedToWindow();
        if (this.listener != null) {
            this.listener.onViewAttached();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.listener != null) {
            this.listener.onViewDetached();
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        StringDecoder.d(583);
        if (1 == 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
