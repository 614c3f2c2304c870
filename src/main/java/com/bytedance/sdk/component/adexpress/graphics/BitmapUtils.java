package com.bytedance.sdk.component.adexpress.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bytedance.sdk.component.adexpress.utils.SizeUtils2;

/** Bitmap helpers of the express views: the image loader (image2.ImageLoader2) rounds an image's corners here. */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /** A copy of the bitmap with its corners rounded by the radius, given in dp. */
    public static Bitmap applyRadius(Context context, Bitmap bitmap, int radiusDp) {
        if (bitmap == null || radiusDp <= 0) {
            return bitmap;
        }
        float radius = SizeUtils2.dpToPx(context, radiusDp);
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return out;
    }
}
