package com.brilano.sdk.core.basead.ui.web;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/** The landing page's load bar: a plain bar filled to the progress (0 to 100), hidden once full. */
public class WebProgressBarView extends View {
    private final Paint paint = new Paint();
    private int progress;

    public WebProgressBarView(Context context) {
        super(context);
        paint.setColor(Color.rgb(33, 150, 243));
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        setVisibility(this.progress >= 100 ? GONE : VISIBLE);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
