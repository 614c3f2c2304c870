package com.kwai.network.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

/**
 * Draws a view's shadow behind it: the view's rounded outline, inset by the shadow's extent, filled
 * with the shadow colour and blurred by the shadow's radius at its offset.
 */
public class ShadowView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private ShadowStyle shadow;

    public ShadowView(Context context) {
        super(context);
        // A blurred shadow layer needs software drawing.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setShadow(ShadowStyle shadow) {
        this.shadow = shadow;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ShadowStyle shadow = this.shadow;
        if (shadow == null) {
            return;
        }
        int inset = SpacingUtils.horizontalInset(shadow);
        int insetY = shadow.blurRadius + Math.abs(shadow.offsetY);
        rect.set(inset, insetY, getWidth() - inset, getHeight() - insetY);
        CornerRadii radii = shadow.cornerRadii;
        path.reset();
        path.addRoundRect(rect, new float[]{
                radii.topLeft, radii.topLeft, radii.topRight, radii.topRight,
                radii.bottomRight, radii.bottomRight, radii.bottomLeft, radii.bottomLeft}, Path.Direction.CW);
        paint.setColor(shadow.color);
        if (shadow.blurRadius > 0) {
            paint.setShadowLayer(shadow.blurRadius, shadow.offsetX, shadow.offsetY, shadow.color);
        } else {
            paint.clearShadowLayer();
        }
        canvas.drawPath(path, paint);
    }
}
