package com.belrenor.sdk.basead.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.ImageView;

import com.belrenor.adview.WaveAnimParams;

/**
 * The wave under a guide-to-click gesture: the guide animators push each frame's centre and size,
 * and the view draws one translucent circle there.
 */
public class WaveAnimImageView extends ImageView {
    public WaveAnimParams waveParams;
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaveAnimImageView(Context context) {
        super(context);
        wavePaint.setColor(Color.argb(96, 255, 255, 255));
    }

    public void setWaveAnimParams(WaveAnimParams params) {
        waveParams = params;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        WaveAnimParams params = waveParams;
        if (params != null) {
            canvas.drawCircle(params.x, params.y, params.size, wavePaint);
        }
    }
}
