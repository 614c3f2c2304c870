/*
 * Produces start and end transforms for animating a single ad element in and out, placed relative
 * to its parent by its layout params and side bindings. Appear starts from the styled state and
 * ends at the configured opacity and layout translation. Disappear starts from the captured
 * current state and ends at the styled state with the direction inverted. A slide computes a
 * translation that carries the element just past the parent edge, measuring the view first if it
 * has no usable size yet. The startHidden flag forces a captured alpha of 0.
 */
package io.bidmachine.rendering.internal.animation

import android.view.View

import io.bidmachine.rendering.model.AdElementParams
import io.bidmachine.rendering.model.AnimationDirectionType
import io.bidmachine.rendering.model.AnimationEventType
import io.bidmachine.rendering.model.AnimationStyleType
import io.bidmachine.rendering.model.ElementLayoutParams
import io.bidmachine.rendering.model.SideType

class ElementAnimation(
    private val adElementParams: AdElementParams,
    private val startHidden: Boolean,
) : AnimationCallback {

    /**
     * Current state of the view, except that alpha is 0 when the element is meant to start hidden.
     */
    private fun captureState(view: View): ViewTransform = ViewTransform(
        if (startHidden) 0f else view.alpha,
        view.translationX,
        view.translationY,
    )

    /**
     * Only the axis matching the direction is replaced; the other keeps the layout translation
     * from params, as does any side binding not handled below.
     */
    private fun computeDirectionalState(
        view: View,
        params: ElementLayoutParams,
        direction: AnimationDirectionType,
    ): ViewTransform {
        val context = view.context
        val parent = view.parent as? View

        val marginLeft = params.getMarginLeftPx(context)
        val marginRight = params.getMarginRightPx(context)
        val marginTop = params.getMarginTopPx(context)
        val marginBottom = params.getMarginBottomPx(context)
        val elementWidth = params.getWidthPx(context)
        val elementHeight = params.getHeightPx(context)

        // The size is needed for the off-parent offset, so an unsized and unmeasured view gets its
        // parent re-measured at the parent's own current size.
        if ((elementWidth <= 0 || elementHeight <= 0) && (view.measuredWidth == 0 || view.measuredHeight == 0)) {
            // Temporarily show the view and re-measure its parent so the view gets a measured size
            val visibility = view.visibility
            view.visibility = View.VISIBLE
            if (parent != null) {
                parent.measure(
                    View.MeasureSpec.makeMeasureSpec(parent.measuredWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(parent.measuredHeight, View.MeasureSpec.EXACTLY),
                )
            }
            // Visibility is restored so the measurement has no visible side effect.
            view.visibility = visibility
        }

        // An explicit layout size takes priority over the measured one.
        val measuredWidth = (if (elementWidth > 0) elementWidth else view.measuredWidth).toFloat()
        val measuredHeight = (if (elementHeight > 0) elementHeight else view.measuredHeight).toFloat()
        var targetX = params.getTranslationXPx(context)
        var targetY = params.getTranslationYPx(context)
        // With no parent View, the element's own size stands in for the parent bounds.
        val parentWidth = parent?.measuredWidth?.toFloat() ?: measuredWidth
        val parentHeight = parent?.measuredHeight?.toFloat() ?: measuredHeight

        when (direction) {
            AnimationDirectionType.Left -> when (SideBindings.horizontalSide(params)) {
                // Pushes the left edge to the parent's right edge: with parent width 1000 and left
                // margin 20, the view at x=20 gets translation 980 and starts at x=1000.
                SideType.Left -> targetX = parentWidth - marginLeft
                SideType.Right -> targetX = measuredWidth - marginRight
                // A centered element sits at (parent-width)/2, so shifting by (parent+width)/2
                // puts its left edge on the parent's right edge; parent 1000, width 200 gives 600.
                SideType.CenterX -> targetX = (parentWidth + measuredWidth) / 2
                else -> Unit
            }

            AnimationDirectionType.Right -> when (SideBindings.horizontalSide(params)) {
                // Moves the right edge onto the parent's left edge: width 200 and left margin 20
                // give -220.
                SideType.Left -> targetX = -measuredWidth - marginLeft
                SideType.Right -> targetX = -parentWidth - marginRight
                SideType.CenterX -> targetX = -(parentWidth + measuredWidth) / 2
                else -> Unit
            }

            else -> Unit
        }

        when (direction) {
            // Vertical cases mirror the horizontal ones, using heights and top or bottom margins.
            AnimationDirectionType.Top -> when (SideBindings.verticalSide(params)) {
                SideType.Top -> targetY = parentHeight - marginTop
                SideType.Bottom -> targetY = measuredHeight - marginBottom
                SideType.CenterY -> targetY = (parentHeight + measuredHeight) / 2f
                else -> Unit
            }

            AnimationDirectionType.Bottom -> when (SideBindings.verticalSide(params)) {
                SideType.Top -> targetY = -measuredHeight - marginTop
                SideType.Bottom -> targetY = -parentHeight - marginBottom
                SideType.CenterY -> targetY = (-(parentHeight + measuredHeight) / 2f)
                else -> Unit
            }

            else -> Unit
        }

        // Alpha is kept, so a slide does not fade.
        return ViewTransform(view.alpha, targetX, targetY)
    }

    private fun computeStyledState(
        view: View,
        params: ElementLayoutParams,
        style: AnimationStyleType?,
        direction: AnimationDirectionType?,
    ): ViewTransform = when (style) {
        AnimationStyleType.Fade -> ViewTransform(
            0f,
            view.translationX,
            view.translationY,
        )

        // Unlike the phase version, the fallback honours startHidden through captureState.
        AnimationStyleType.Slide -> direction?.let { computeDirectionalState(view, params, it) } ?: captureState(view)
        else -> captureState(view)
    }

    override fun getTargetState(view: View, event: AnimationEventType): ViewTransform {
        val elementLayoutParams = adElementParams.elementLayoutParams
        return when (event) {
            AnimationEventType.Appear -> {
                val appearanceParams = adElementParams.appearanceParams
                // Appear ends at the configured opacity, defaulting to fully opaque, and at the
                // layout translation rather than zero.
                ViewTransform(
                    appearanceParams.opacity ?: 1f,
                    elementLayoutParams.getTranslationXPx(view.context),
                    elementLayoutParams.getTranslationYPx(view.context),
                )
            }

            AnimationEventType.Disappear -> {
                val animationParams = adElementParams.animationParams[event]
                computeStyledState(
                    view = view,
                    params = elementLayoutParams,
                    style = animationParams?.style,
                    direction = animationParams?.directionOrDefault?.inverted(),
                )
            }
        }
    }

    override fun getInitialState(view: View, event: AnimationEventType): ViewTransform = when (event) {
        AnimationEventType.Appear -> {
            val animationParams = adElementParams.animationParams[event]
            computeStyledState(
                view = view,
                params = adElementParams.elementLayoutParams,
                style = animationParams?.style,
                direction = animationParams?.directionOrDefault,
            )
        }

        // Disappear starts from the current state, with alpha 0 if startHidden is set.
        AnimationEventType.Disappear -> captureState(view)
    }
}
