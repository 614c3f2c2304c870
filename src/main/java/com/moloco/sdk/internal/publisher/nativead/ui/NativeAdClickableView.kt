/*
 * Builds a clickable native ad view from a cover image plus an overlay control placed at the
 * bottom-start corner. The cover fills the layout, is passed to the AdViewBinder, and runs the
 * optional onClick callback when tapped. Events from the overlay go to the ActionHandler. Touches
 * are reported to DetectTouchUtils before normal dispatch.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import android.content.Context
import android.net.Uri
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.RelativeLayout
import com.StringDecoder
import com.moloco.sdk.service_locator.ServiceLocator
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdViewBinder
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.ActionHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.AdContainerView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.DefaultActionHandler
import com.safedk.android.analytics.brandsafety.DetectTouchUtils

internal class NativeAdClickableView(
    context: Context,
    cover: Uri,
    viewBinder: AdViewBinder,
    onClick: (() -> Unit)?,
    renderer: AdRenderer = ServiceLocator.SystemModule.rendererContext,
    actionHandler: ActionHandler = DefaultActionHandler()
) : RelativeLayout(context) {

    init {
        // Inside this initializer, cover still refers to the Uri parameter, because the new local
        // is not in scope until its declaration completes.
        val cover = ImageView(context).apply {
            setImageURI(cover)
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            setOnClickListener { onClick?.invoke() }
        }

        val adFeedbackView = AdContainerView(renderer, context).apply {
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                addRule(ALIGN_PARENT_BOTTOM)
                addRule(ALIGN_PARENT_START)
            }
            // Padding is in pixels and is applied only on the left and bottom sides, which sets
            // the overlay 16 px in from the corner.
            setPadding(PADDING, NO_OFFSET, NO_OFFSET, PADDING)
            setEventListener { event ->
                actionHandler.handleEvent(event)
            }
        }
        viewBinder.bind(cover)
        // The cover is added before the overlay, so the overlay is drawn above the image and
        // receives touches first where the two overlap.
        addView(cover)
        addView(adFeedbackView)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        DetectTouchUtils.viewOnTouch(StringDecoder.d(4182), this, ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        StringDecoder.d(4182)
        if (1 != 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            setMeasuredDimension(0, 0)
        }
    }

    companion object {
        const val PADDING = 16
        const val NO_OFFSET = 0
    }
}
