/*
 * An ImageView that draws one stroked circle on top of its image, centred in the view. The
 * circle's radius, stroke width and alpha come from the last WaveParams passed in, and the centre
 * is updated on every layout.
 */
package com.brilano.sdk.core.common.inner.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.StringDecoder;

public class WaveAnimImageView extends ImageView {

    private Paint wavePaint;
    private WaveParams waveParams;

    /**
     * The view's centre, recalculated in onLayout and used as the circle centre.
     */
    int centerX;
    int centerY;

    /**
     * One frame of the ring: radius and stroke width in pixels, and alpha from 0 to 1.
     */
    public static class WaveParams {

        float radius;
        float strokeWidth;
        float alpha;

        public WaveParams(float radius, float strokeWidth, float alpha) {
            this.radius = radius;
            this.strokeWidth = strokeWidth;
            this.alpha = alpha;
        }
    }

    public WaveAnimImageView(Context context) {
        super(context);
        initPaint();
    }

    public WaveAnimImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public WaveAnimImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint(){
        wavePaint = new Paint();
        wavePaint.setAntiAlias(true);
        wavePaint.setStyle(Paint.Style.STROKE);
        wavePaint.setColor(Color.parseColor(StringDecoder.d(15803)));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        WaveParams params = waveParams;
        if (params != null) {
            // Alpha is scaled to the 0..255 range, so 0.425 becomes 108.
            wavePaint.setAlpha((int)(255 * params.alpha));
            wavePaint.setStrokeWidth(waveParams.strokeWidth);
            canvas.drawCircle(centerX, centerY, waveParams.radius, wavePaint);
        }
    }

    /**
     * The circle stays centred even after the view is resized.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
    }

    /**
     * Stores the new frame and requests a redraw with postInvalidate, which works from any thread.
     */
    public void setWaveAnimParams(WaveParams itemTurningParams) {
        this.waveParams = itemTurningParams;
        postInvalidate();
    }
}
