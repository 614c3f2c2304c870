package com.belrenor.sdk.basead.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * An ad button whose face a light band sweeps across (the ad/ui renderers' title and action
 * buttons). startAnimation takes the unit's animation setting: 0 draws the plain button.
 */
public class ScanningAnimButton extends TextView {
    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public ValueAnimator scanAnimator;
    public float scanProgress = -1f;

    public ScanningAnimButton(Context context) {
        this(context, null);
    }

    public ScanningAnimButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        bandPaint.setColor(Color.argb(80, 255, 255, 255));
    }

    public void startAnimation(int animation) {
        if (scanAnimator != null) {
            scanAnimator.cancel();
            scanAnimator = null;
        }
        scanProgress = -1f;
        if (animation == 0) {
            invalidate();
            return;
        }
        scanAnimator = ValueAnimator.ofFloat(0f, 1f);
        scanAnimator.setDuration(1500);
        scanAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scanAnimator.addUpdateListener(a -> {
            scanProgress = (float) a.getAnimatedValue();
            invalidate();
        });
        scanAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (scanAnimator != null) {
            scanAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (scanProgress >= 0f) {
            float band = getWidth() / 4f;
            float left = -band + (getWidth() + band) * scanProgress;
            canvas.drawRect(left, 0, left + band, getHeight(), bandPaint);
        }
    }
}
