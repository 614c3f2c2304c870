package com.brilano.sdk.core.common.inner.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.Button;

import com.brilano.sdk.core.common.inner.ui.animation.view.ShimmerAnimator;

/**
 * The call-to-action button of the SDK's own ad views (found in their layouts by id). With a
 * scan animation set (the ad's AdMeta.getScanAnimation, non-zero) it hosts the shimmer sweep:
 * ShimmerAnimator is sized with the button and drawn over it.
 */
public class ScanningAnimButton extends Button {
    private ShimmerAnimator animator;

    public ScanningAnimButton(Context context) {
        super(context);
    }

    public ScanningAnimButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnimation(int scanAnimation) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (scanAnimation != 0) {
            animator = new ShimmerAnimator(this);
            animator.setSize(getWidth(), getHeight());
            animator.start();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (animator != null) {
            animator.setSize(w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animator != null) {
            animator.draw(canvas);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
