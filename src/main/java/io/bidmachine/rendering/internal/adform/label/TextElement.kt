/*
 * Shows a text label in a TextView and styles it from the element's appearance parameters.
 * applyStyle sets the background, corners and border, either through a given ViewStyler or through
 * a RoundedDrawable built here. render sets the text and its typography and then reports the
 * element ready.
 */
package io.bidmachine.rendering.internal.adform.label

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import io.bidmachine.rendering.Repository
import io.bidmachine.rendering.internal.ViewStyler
import io.bidmachine.rendering.internal.RoundedDrawable
import io.bidmachine.rendering.internal.adform.AdElementContext
import io.bidmachine.rendering.internal.adform.AdformElement
import io.bidmachine.rendering.internal.detector.brokencreative.BrokenCreativeDetector
import io.bidmachine.rendering.internal.event.EventListener
import io.bidmachine.rendering.model.AdElementParams
import io.bidmachine.util.dpToPx

/**
 * Element which shows a text label.
 */
internal class TextElement internal constructor(
    context: Context,
    target: Any,
    repository: Repository,
    params: AdElementParams,
    elementContext: AdElementContext,
    listener: EventListener,
    brokenCreativeDetector: BrokenCreativeDetector?
) : AdformElement(context, target, repository, params, elementContext, listener, brokenCreativeDetector) {

    private val textView = TextView(context)

    /**
     * The passed view is not used, and both branches style this element's own text view. Corner
     * radius and border come from appearanceParams in both branches.
     */
    override fun applyStyle(view: View, styler: ViewStyler?) {
        val cornerRadius = appearanceParams.getCornerRadiusPxOrDefault(context)
        val border = appearanceParams.getBorder(context)
        if (styler != null) {
            styler.styleView(asset, textView, cornerRadius, border)
        } else {
            textView.setBackground(
                RoundedDrawable().apply {
                    color = appearanceParams.getBackgroundOrDefault()
                    setCornerRadius(cornerRadius)
                    border?.run {
                        setBorder(strokeWidthPx, strokeColor)
                        // Padding keeps the text inside the border and shifts it up by 2dp: with a
                        // 6px stroke and 2dp equal to 4px, the top padding is 2px and the bottom
                        // padding is 10px.
                        textView.setPadding(
                            strokeWidthPx,
                            strokeWidthPx - context.dpToPx(2f),
                            strokeWidthPx,
                            strokeWidthPx + context.dpToPx(2f)
                        )
                    }
                }
            )
        }
    }

    override fun render() {
        textView.text = params.text

        // Set font color
        appearanceParams.strokeColor?.let {
            textView.setTextColor(it)
        }

        // Set text size
        appearanceParams.fontSize
            ?.takeIf { it > 0 }
            ?.let {
                // Zero or negative sizes are skipped, so the TextView keeps its default size; the
                // value is read as density-independent pixels.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, it)
            }

        // Set text style
        appearanceParams.fontStyleType?.let {
            textView.typeface = Typeface.create(Typeface.DEFAULT, it.typeface)
        }

        // Set text max lines
        appearanceParams.textMaxLines
            ?.takeIf { it > 0 }
            ?.let {
                // Only positive line counts are applied; otherwise the TextView keeps its own
                // limit.
                textView.maxLines = it
            }

        // Set text line spacing
        appearanceParams.getTextLineSpacingPx(context)?.let {
            // The value is added as extra spacing in pixels, with the line height multiplier left
            // at 1.
            textView.setLineSpacing(it.toFloat(), 1f)
        }

        // Set text horizontal gravity
        textView.gravity =
            Gravity.CENTER_VERTICAL or appearanceParams.textHorizontalGravity.value

        // Set shadow color if exist
        appearanceParams.shadowColor?.let {
            // Shadow radius and both offsets are 1dp each, so the shadow falls down and to the
            // right of the text.
            textView.setShadowLayer(
                context.dpToPx(1f).toFloat(),
                context.dpToPx(1f).toFloat(),
                context.dpToPx(1f).toFloat(),
                it
            )
        }
        textView.includeFontPadding = false
        // Ready is signalled only after all the text styling above has been applied.
        listener.onElementReady(this)
    }

    override fun getView(): View = textView

    companion object
}
