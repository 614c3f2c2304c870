package com.jalrilio.duanju.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import kotlin.math.max

/**
 * Lays its children out left to right and wraps them onto new lines (tags). At most [maxLines]
 * lines are shown; the children beyond them are not shown. [lineCount] is the number of lines that
 * all the children need, [visibleCount] how many of them fit in [visibleLines] lines.
 */
open class FlowLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /** The most lines laid out. */
    protected open val maxLines: Int = Int.MAX_VALUE

    /** The lines that [visibleCount] counts. */
    protected open val visibleLines: Int = Int.MAX_VALUE

    /** The lines that all the children need, as last measured. */
    var lineCount = 0
        private set

    /** The children within the first [visibleLines] lines, as last measured. */
    var visibleCount = 0
        private set

    /** Each child's line (0-based), as last measured. */
    private var childLines = IntArray(0)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val maxWidth = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE else widthSize - paddingLeft - paddingRight
        childLines = IntArray(childCount)

        var line = -1
        var lineWidth = 0
        var lineHeight = 0
        var height = 0
        var widest = 0
        var visible = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) {
                childLines[i] = -1
                continue
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin
            if (line < 0 || lineWidth + childWidth > maxWidth) {
                // 换行
                if (line >= 0 && line < maxLines) {
                    height += lineHeight
                }
                line++
                lineWidth = 0
                lineHeight = 0
            }
            lineWidth += childWidth
            lineHeight = max(lineHeight, childHeight)
            widest = max(widest, lineWidth)
            childLines[i] = line
            if (line < visibleLines) {
                visible++
            }
        }
        if (line >= 0 && line < maxLines) {
            height += lineHeight
        }
        lineCount = line + 1
        visibleCount = visible

        val width = if (widthMode == MeasureSpec.EXACTLY) widthSize else widest + paddingLeft + paddingRight
        setMeasuredDimension(
            resolveSize(width, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left = paddingLeft
        var top = paddingTop
        var currentLine = 0
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val line = if (i < childLines.size) childLines[i] else -1
            if (child.visibility == View.GONE || line < 0) {
                continue
            }
            if (line >= maxLines) {
                // Past the last shown line: the child keeps no room.
                child.layout(0, 0, 0, 0)
                continue
            }
            val lp = child.layoutParams as MarginLayoutParams
            if (line != currentLine) {
                currentLine = line
                left = paddingLeft
                top += lineHeight
                lineHeight = 0
            }
            val childLeft = left + lp.leftMargin
            val childTop = top + lp.topMargin
            child.layout(childLeft, childTop, childLeft + child.measuredWidth, childTop + child.measuredHeight)
            left += child.measuredWidth + lp.leftMargin + lp.rightMargin
            lineHeight = max(lineHeight, child.measuredHeight + lp.topMargin + lp.bottomMargin)
        }
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = MarginLayoutParams(p)

    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is MarginLayoutParams
}
