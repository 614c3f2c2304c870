package com.applovin.impl.adview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/** A round close button with a cross, in one of three styles. */
public class e extends View {
    public enum a_2 { WHITE_ON_BLACK, WHITE_ON_TRANSPARENT, INVISIBLE }

    private final a_2 style;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int size;

    private e(a_2 style, Context context) {
        super(context);
        this.style = style;
    }

    public static e a(a_2 style, Context context) {
        return new e(style == null ? a_2.WHITE_ON_BLACK : style, context);
    }

    public void a(int size) {
        this.size = size;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (style == a_2.INVISIBLE) return;
        float s = size > 0 ? size : Math.min(getWidth(), getHeight());
        if (style == a_2.WHITE_ON_BLACK) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0x99000000);
            canvas.drawCircle(s / 2, s / 2, s / 2, paint);
        }
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(s / 10);
        float in = s * 0.3f;
        canvas.drawLine(in, in, s - in, s - in, paint);
        canvas.drawLine(s - in, in, in, s - in, paint);
    }
}
