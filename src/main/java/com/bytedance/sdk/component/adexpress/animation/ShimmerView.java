/*
 * Draws a bitmap and sweeps light diagonal bands across it, clipped to the bitmap's shape. Each
 * ShimmerWave added through addWave holds an x offset that grows by its speed on every frame.
 * onDraw draws the bitmap, fills the view with a gradient strip for each wave, then redraws the
 * bitmap in DST_IN mode so that only pixels inside the bitmap's alpha remain. It ends with
 * invalidate, which schedules the next frame. A wave is removed once its offset passes the view
 * width. srcRect and dstRect are set in onSizeChanged and used by each draw.
 */
package com.bytedance.sdk.component.adexpress.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.view.MotionEvent;
import android.view.View;

import com.SigL360;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShimmerView extends View {

    // 遮罩画笔
    private Paint paint;
    private Bitmap bitmap;

    /**
     * Both rects are set only in onSizeChanged and stay unset if the bitmap failed to decode.
     */
    Rect dstRect;
    Rect srcRect;

    private int bitmapResId;

    // 正在执行的多个波饶动画
    private final List<ShimmerWave> waves = new ArrayList<ShimmerWave>();
    private int[] gradientColors;
    private int startColor;
    private int midColor;
    private int endColor;
    private int gradientHeight;
    private int gradientWidth;
    private LinearGradient gradient;
    private PorterDuff.Mode blendMode = PorterDuff.Mode.DST_IN;
    private Xfermode xfermode;

    public ShimmerView(Context context) {
        super(context);
        init();
    }

    private void init() {

        bitmapResId = com.bytedance.sdk.component.utils.ResourceHelper.getDrawableId(getContext(), SigL360.d(99243));
        this.startColor = Color.parseColor(SigL360.d(99244));
        this.midColor = Color.parseColor(SigL360.d(92574));
        this.endColor = Color.parseColor(SigL360.d(99244));
        // 创建多个条带颜色
        this.gradientHeight = 10;
        this.gradientWidth = 40;
        this.gradientColors = new int[]{startColor, midColor, endColor};
        // In a software layer, the later DST_IN pass combines with this view's own pixels only.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // 初始化 paint
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmap = BitmapFactory.decodeResource(getResources(), bitmapResId);
        xfermode = new PorterDuffXfermode(this.blendMode);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        DetectTouchUtils.viewOnTouch(SigL360.d(583), this, motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    // 添加新的 wave
    public void addWave(int duration) {
        // The argument is stored as the wave's speed, meaning pixels added to its offset per
        // frame, not a time. For example, 20 on a 300-pixel-wide view removes the wave after 16
        // frames, when the offset reaches 320, which exceeds 300. A speed of zero or less never
        // passes the width, so that wave is never removed.
        waves.add(new ShimmerWave(duration));
        postInvalidate();
    }


    /**
     * 对于每个 Wave：
     * 1. 创建 LinearGradient，按照 gradientWidth 和 gradientHeight 作为渐变色的大小，按照 Wave 的 offset 作为位置偏移
     * 2. 将画笔设为白色并设置 shader，把整个视图绘制为渐变矩形
     * 3. 更新 Wave 的 offset，使其向右移动；超出视图宽度后移除
     * 最后用 DST_IN 模式再绘制一次图片，只保留图片范围内的部分
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 先绘制一张正常的图片
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);


        canvas.save();


        Iterator<ShimmerWave> iterator = waves.iterator();
        while (iterator.hasNext()) {
            ShimmerWave wave = iterator.next();
            gradient = new LinearGradient(
                    ShimmerWave.getOffset(wave),  // 起始 x 坐标
                    0,  // 起始 y 坐标
                    ShimmerWave.getOffset(wave) + gradientWidth,  // 结束 x 坐标
                    gradientHeight,  // 结束 y 坐标
                    gradientColors,  // 条带颜色数组
                    null,  // 相对位置偏移量，默认为 null
                    Shader.TileMode.CLAMP  // 图像平铺模式，默认为 CLAMP
            );
            // The Paint is shared across all draws, so any state set on it here carries into later
            // draws.
            paint.setColor(Color.WHITE);

            paint.setShader(gradient);
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
            // Clearing the shader means the final bitmap pass draws the bitmap's own pixels rather
            // than the gradient.
            paint.setShader(null);
            wave.advance();
            // The wave advances after it is drawn, so its last frame is drawn at an offset no
            // greater than the width.
            if (ShimmerWave.getOffset(wave) > getWidth()) {
                iterator.remove();
            }
        }
        // DST_IN keeps what was already drawn only where this bitmap is opaque, which clips every
        // band to the bitmap's outline.
        paint.setXfermode(xfermode);
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
        // Resetting the mode stops the first drawBitmap of the next frame from masking instead of
        // drawing.
        paint.setXfermode(null);
        canvas.restore();


        // The view redraws continuously, even while the wave list is empty.
        invalidate();
    }

    @Override
    protected void onMeasure(int i, int i2) {
        SigL360.d(583);
        if (1 == 0) {
            setMeasuredDimension(0, 0);
        } else {
            super.onMeasure(i, i2);
        }
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (bitmap == null) {
            return;
        }
        srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // dstRect covers the whole view, so the bitmap is stretched to the view's size on both
        // passes.
        dstRect = new Rect(0, 0, getWidth(), getHeight());
    }


    // 单个 wave 的封装类
    public static class ShimmerWave {

        /**
         * offset starts at 0 and only grows. It is compared with the view width to decide removal.
         */
        private int offset;
        private final int speed;

        public ShimmerWave(int speed) {
            this.speed = speed;
            offset = 0;
        }

        /**
         * The static accessor reads the offset of the given wave, so a null argument throws
         * NullPointerException.
         */
        public static int getOffset(ShimmerWave wave) {
            return wave.offset;
        }

        public void advance() {
            offset += speed;
        }

    }

}
