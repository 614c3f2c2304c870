package com.belrenor.expressad.video.module;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.StringDecoder;
import com.belrenor.deviceinfo2.ResourceLookup;
import com.belrenor.model2.Campaign3;
import com.belrenor.tracking.EventSink;

/**
 * The call-to-action bar of a video ad: its rendered layout (endcard.CtaClickBinder looks its
 * views up once it is added) and the campaign it offers. A click on it reaches eventListener with
 * the place of the last touch, as the video view's does.
 */
public class AnythinkClickCTAView extends FrameLayout {
    public Campaign3 campaign;
    public EventSink eventListener;
    public final H5DataSource h5DataSource = new H5DataSource();
    public ViewGroup ctaLayout;
    public ImageView imageView;
    public TextView textView;
    public TextView ctaTextView;
    public TextView extraTextView;
    /** Whether the layout held the bar, icon, title and CTA text views. */
    public boolean viewsFound;
    /** The bar's call-to-action animation (animation.NativeAdRenderer hands it over): it plays while the bar is on screen. */
    public ObjectAnimator objectAnimator;

    public AnythinkClickCTAView(Context context) {
        super(context);
    }

    /** The id of a view of the rendered layout, by its name. */
    public int findID(String name) {
        return ResourceLookup.getResourceId(getContext(), name, StringDecoder.decode(745));
    }

    public boolean isNotNULL(View... views) {
        for (View view : views) {
            if (view == null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            h5DataSource.touchX = event.getRawX();
            h5DataSource.touchY = event.getRawY();
        }
        return super.dispatchTouchEvent(event);
    }

    public void setObjectAnimator(ObjectAnimator animator) {
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        objectAnimator = animator;
        if (animator != null && isAttachedToWindow()) {
            animator.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (objectAnimator != null && !objectAnimator.isStarted()) {
            objectAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
