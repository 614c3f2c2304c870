package io.bidmachine.rendering.model

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity

/**
 * How an element looks once shown: its opacity (fully opaque when null).
 * The members after opacity are what the ad-form elements read (sizes in dp).
 */
data class AppearanceParams(
    val opacity: Float? = null,
    val backgroundColor: Int? = null,
    val strokeColor: Int? = null,
    val cornerRadius: Float? = null,
    val borderWidth: Float? = null,
    val borderColor: Int? = null,
    val fontSize: Float? = null,
    val fontStyleType: FontStyleType? = null,
    val textMaxLines: Int? = null,
    val textLineSpacing: Float? = null,
    val textHorizontalGravity: HorizontalGravity = HorizontalGravity.LEFT,
    val shadowColor: Int? = null,
) {
    private fun Float.toPx(context: Context): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, context.resources.displayMetrics).toInt()

    fun getCornerRadiusPxOrDefault(context: Context): Int = cornerRadius?.toPx(context) ?: 0

    /** The border, when it has a colour and a width above zero. */
    fun getBorder(context: Context): Border? {
        val color = borderColor ?: return null
        val width = borderWidth?.takeIf { it > 0 } ?: return null
        return Border(width.toPx(context), color)
    }

    fun getBackgroundOrDefault(): Int = backgroundColor ?: Color.TRANSPARENT

    fun getTextLineSpacingPx(context: Context): Int? = textLineSpacing?.toPx(context)

    data class Border(val strokeWidthPx: Int, val strokeColor: Int)

    enum class FontStyleType(val typeface: Int) {
        NORMAL(Typeface.NORMAL),
        BOLD(Typeface.BOLD),
        ITALIC(Typeface.ITALIC),
        BOLD_ITALIC(Typeface.BOLD_ITALIC),
    }

    enum class HorizontalGravity(val value: Int) {
        LEFT(Gravity.LEFT),
        CENTER(Gravity.CENTER_HORIZONTAL),
        RIGHT(Gravity.RIGHT),
    }
}
