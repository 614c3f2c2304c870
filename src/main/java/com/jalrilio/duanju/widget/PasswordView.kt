/*
 * Draws a fixed six-cell password box: an outer border, five dividers and a filled dot in each of
 * the first filledCount cells. Cell size comes from dimension resources, and the border path is
 * built once in init because the size never changes. Callers track input themselves and report the
 * digit count through setFilledCount, which triggers a redraw.
 */
package com.jalrilio.duanju.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.StringDecoder
import com.jalrilio.duanju.R

class PasswordView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                             defStyleAttr: Int = 0, defStyleRes: Int = 0) :
    View(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Both dimensions are truncated to whole pixels, so every cell edge lands on an integer x.
     */
    private val cellWidth = resources.getDimension(R.dimen.dp_44).toInt()
    private val cellHeight = resources.getDimension(R.dimen.dp_41).toInt()
    private val borderPaint: Paint = Paint()
    private val borderPath: Path = Path()
    private val dotPaint: Paint = Paint()
    private var filledCount: Int = 0

    companion object {
        const val PASSWORD_LENGTH = 6
        val PASSWORD_DOT_COLOR = Color.parseColor(StringDecoder.decode(24081))
        val PASSWORD_BORDER_COLOR = Color.parseColor(StringDecoder.decode(57231))
        const val DOT_RADIUS = 15
    }

    init {
        borderPaint.isAntiAlias = true
        borderPaint.color = PASSWORD_BORDER_COLOR
        borderPaint.style = Paint.Style.STROKE
        // The rectangle spans 6 × cellWidth by cellHeight from the view origin and matches the
        // size chosen in onMeasure.
        borderPath.moveTo(0.0f, 0.0f)
        borderPath.lineTo((cellWidth * PASSWORD_LENGTH).toFloat(), 0.0f)
        borderPath.lineTo((cellWidth * PASSWORD_LENGTH).toFloat(), cellHeight.toFloat())
        borderPath.lineTo(0.0f, cellHeight.toFloat())
        borderPath.close()
        dotPaint.isAntiAlias = true
        dotPaint.style = Paint.Style.FILL
        dotPaint.color = PASSWORD_DOT_COLOR
    }

    override fun onDraw(canvas: Canvas) {
        // The same paint serves the border and the dividers, so its width is set before each use:
        // 5 px for the outline, then 3 px for the dividers.
        borderPaint.strokeWidth = 5.0f
        canvas.drawPath(borderPath, borderPaint)
        borderPaint.strokeWidth = 3.0f
        // Dividers sit at x = cellWidth × 1 to 5, giving six cells.
        for (linepos in 1 until PASSWORD_LENGTH) {
            canvas.drawLine((cellWidth * linepos).toFloat(), 0.0f, (cellWidth * linepos).toFloat(), cellHeight.toFloat(), borderPaint)
        }
        if (filledCount == 0) {
            return
        }
        for (dotpos in 1..filledCount) {
            // Centres the dot in its cell: with cellWidth 132 and dotpos 2, cx = 264 − 66 = 198.
            // filledCount is drawn as given, so only values from 0 to 6 put dots inside the box.
            val cx = (dotpos * cellWidth).toFloat() - (cellWidth / 2.0f)
            val cy = cellHeight / 2.0f
            canvas.drawCircle(cx, cy, DOT_RADIUS.toFloat(), dotPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val modeWidth = MeasureSpec.getMode(widthMeasureSpec)
        var newWidthMeasureSpec = widthMeasureSpec
        // Wrap-content or unbounded widths become exactly six cells, e.g. 6 × 132 = 792 px; an
        // EXACTLY spec from the parent is kept.
        if (modeWidth == MeasureSpec.AT_MOST || modeWidth == MeasureSpec.UNSPECIFIED) {
            val width = cellWidth * PASSWORD_LENGTH
            newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
        }
        var newHeightMeasureSpec = heightMeasureSpec
        val modeHeight = MeasureSpec.getMode(heightMeasureSpec)
        if (modeHeight == MeasureSpec.AT_MOST || modeHeight == MeasureSpec.UNSPECIFIED) {
            val height = cellHeight
            newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        }
        setMeasuredDimension(newWidthMeasureSpec, newHeightMeasureSpec)
    }

    fun setFilledCount(count: Int) {
        filledCount = count
        invalidate()
    }
}
