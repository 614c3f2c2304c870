package io.bidmachine.rendering.model

import android.content.Context
import android.util.TypedValue

/**
 * Where an element sits: which target side each of its sides binds to, its margins, size and
 * translation in dp (a size of 0 or less leaves the element its measured size).
 */
data class ElementLayoutParams(
    val leftSideBindParams: SideBindParams? = null,
    val rightSideBindParams: SideBindParams? = null,
    val centerXSideBindParams: SideBindParams? = null,
    val topSideBindParams: SideBindParams? = null,
    val bottomSideBindParams: SideBindParams? = null,
    val centerYSideBindParams: SideBindParams? = null,
    val marginLeft: Float = 0f,
    val marginRight: Float = 0f,
    val marginTop: Float = 0f,
    val marginBottom: Float = 0f,
    val width: Float = 0f,
    val height: Float = 0f,
    val translationX: Float = 0f,
    val translationY: Float = 0f,
) {
    private fun Float.toPx(context: Context): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, context.resources.displayMetrics)

    fun getMarginLeftPx(context: Context): Float = marginLeft.toPx(context)

    fun getMarginRightPx(context: Context): Float = marginRight.toPx(context)

    fun getMarginTopPx(context: Context): Float = marginTop.toPx(context)

    fun getMarginBottomPx(context: Context): Float = marginBottom.toPx(context)

    fun getWidthPx(context: Context): Int = width.toPx(context).toInt()

    fun getHeightPx(context: Context): Int = height.toPx(context).toInt()

    fun getTranslationXPx(context: Context): Float = translationX.toPx(context)

    fun getTranslationYPx(context: Context): Float = translationY.toPx(context)
}
