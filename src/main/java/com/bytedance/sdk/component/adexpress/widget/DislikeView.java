package com.bytedance.sdk.component.adexpress.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * The dislike button of a dynamic template: a rounded box (background and border) with a cross
 * drawn in the dislike colour.
 */
public class DislikeView extends View {
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint crossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private int radius;

    public DislikeView(Context context) {
        super(context);
        bgPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        crossPaint.setStyle(Paint.Style.STROKE);
        crossPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    public void setStrokeWidth(int width) {
        strokePaint.setStrokeWidth(width);
        invalidate();
    }

    public void setStrokeColor(int color) {
        strokePaint.setColor(color);
        invalidate();
    }

    public void setBgColor(int color) {
        bgPaint.setColor(color);
        invalidate();
    }

    public void setDislikeColor(int color) {
        crossPaint.setColor(color);
        invalidate();
    }

    public void setDislikeWidth(int width) {
        crossPaint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = strokePaint.getStrokeWidth() / 2f;
        box.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawRoundRect(box, radius, radius, bgPaint);
        if (strokePaint.getStrokeWidth() > 0) {
            canvas.drawRoundRect(box, radius, radius, strokePaint);
        }
        // The cross takes the middle third of the box.
        float w = getWidth() / 3f;
        float h = getHeight() / 3f;
        canvas.drawLine(w, h, 2 * w, 2 * h, crossPaint);
        canvas.drawLine(2 * w, h, w, 2 * h, crossPaint);
    }
}
