/*
 * Shrinks the font of a touch-aware text view once, stepping down until its text fits the view's
 * inner width. It also pins the layout height to the measured height. Each draw calls the shrink
 * step, which measures with its own Paint copy, and a flag stops it after the first run that had a
 * width. Each measure records the height, and every layout-params change puts that height back.
 */
package com.bytedance.sdk.openadsdk.filter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.SigL360;
import com.bytedance.sdk.openadsdk.core.widget.TouchTextView;
import com.bytedance.sdk.openadsdk.utils.DisplayUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public class AutoSizeTextView extends TouchTextView{
    /**
     * Set after the first shrink that had a width. Later draws skip resizing, so text set
     * afterwards keeps the shrunken size.
     */
    private boolean textSizeFixed;
    private float minTextSize;
    /**
     * Stays zero until the first measure, and while it is zero setLayoutParams leaves the height
     * alone.
     */
    private int measuredHeight;
    private Paint measurePaint;
    public AutoSizeTextView(Context context) {
        super(context);
        initTextDirection();
    }
    private float measureTextWidth(float textSize, String text) {
        measurePaint.setTextSize(textSize);
        return measurePaint.measureText(text);
    }
    private void initTextDirection() {
        // The default floor is 8sp converted to pixels. setMinTextSize can replace it, but only
        // before the first shrink runs.
        minTextSize = DisplayUtils.spToPx(getContext(), 8);
        measurePaint = new Paint();
    }
    // Shrinks the text one pixel at a time until it fits the width or reaches the minimum size.
    private void shrinkTextToFit(String text, int width) {
        if (textSizeFixed) {
            return;
        }
        // When there is no width yet the flag stays unset, so a later draw tries again.
        if (width <= 0)
            return;
        float textSize = getTextSize();
        // Copying the view's own paint makes the typeface and other settings match the drawn text,
        // so the measured widths are realistic.
        measurePaint.set(getPaint());
        int availableWidth = width - getPaddingLeft() - getPaddingRight();
        float measuredWidth = measureTextWidth(textSize, text);
        while (measuredWidth > availableWidth) {
            textSize -= 1;
            measurePaint.setTextSize(textSize);
            // The check comes after the decrement, so the size can end at the floor or just under
            // it. For example, starting at 20px with a 16px floor and text that never fits, the
            // sizes go 19, 18, 17, then 16, which stops the loop and is applied.
            if (textSize <= minTextSize)
                break;
            measuredWidth = measureTextWidth(textSize, text);
        }
        // A new text size asks for a fresh layout and draw. The flag set next keeps that draw from
        // shrinking again.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textSizeFixed = true;
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DetectTouchUtils.viewOnTouch(SigL360.d(583), this, ev);
        return super.dispatchTouchEvent(ev);
    }
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        shrinkTextToFit(getText().toString(), getWidth());
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredHeight = getMeasuredHeight();
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null)
            params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    measuredHeight);
        else
            params.height = measuredHeight;
        setLayoutParams(params);
    }
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // The recorded height is written back onto whatever params arrive, so once measured,
        // callers cannot change the height through new params.
        if (measuredHeight != 0 && params != null)
            params.height = measuredHeight;
    }
    public void setMinTextSize(float minSize) {
        // Zero or negative sizes are ignored, and the previous floor stays.
        if (minSize <= 0)
            return;
        minTextSize = minSize;
    }
}
