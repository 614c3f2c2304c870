package com.belrenor.expressad.foundation.webview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/** The thin bar over the in-app browser's page: filled to the load progress, in percent. */
public class ProgressBar extends View {
    private final Paint paint = new Paint();
    private int progress;

    public ProgressBar(Context context) {
        super(context);
    }

    /** Sets the bar's colours; with the default ones, blue on a light grey track. */
    public void initResource(boolean useDefault) {
        paint.setColor(useDefault ? Color.rgb(0x1E, 0x88, 0xE5) : Color.DKGRAY);
        setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
    }

    public void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    /** The filled share in percent, kept within 0..100. */
    public void setProgressState(int percent) {
        progress = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
