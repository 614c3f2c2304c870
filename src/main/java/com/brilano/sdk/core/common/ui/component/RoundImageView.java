package com.brilano.sdk.core.common.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView that clips its picture to rounded corners of a radius set in dp, while rounding is on. */
public class RoundImageView extends ImageView {
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private int radiusDip;
    private boolean needRadius = true;

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadiusInDip(int radiusDip) {
        this.radiusDip = radiusDip;
        invalidate();
    }

    public void setNeedRadiu(boolean needRadius) {
        this.needRadius = needRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!needRadius || radiusDip <= 0) {
            super.onDraw(canvas);
            return;
        }
        float radius = radiusDip * getResources().getDisplayMetrics().density;
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
