package io.bidmachine.rendering.internal.adform

import android.content.Context
import android.view.View
import io.bidmachine.rendering.Repository
import io.bidmachine.rendering.internal.ViewStyler
import io.bidmachine.rendering.internal.detector.brokencreative.BrokenCreativeDetector
import io.bidmachine.rendering.internal.event.EventListener
import io.bidmachine.rendering.model.AdElementParams
import io.bidmachine.rendering.model.AppearanceParams
import io.bidmachine.rendering.model.Error

/**
 * One element of an ad form (image, label, progress, ...): it renders its content into its view and
 * tells its element context when it is ready or when its content cannot be shown.
 * [asset] is the ad the element belongs to; its media is requested under it.
 */
abstract class AdformElement(
    protected val context: Context,
    protected val asset: Any,
    protected val repository: Repository,
    protected val params: AdElementParams,
    protected val listener: AdElementContext,
    protected val eventListener: EventListener,
    protected val brokenCreativeDetector: BrokenCreativeDetector?
) {
    protected val appearanceParams: AppearanceParams
        get() = params.appearanceParams

    /** Fills the view with the element's content. */
    abstract fun render()

    abstract fun getView(): View

    /** Styles the element's view: through the styler, when one is given. */
    open fun applyStyle(view: View, styler: ViewStyler?) {
        styler?.styleView(
            asset,
            view,
            appearanceParams.getCornerRadiusPxOrDefault(context),
            appearanceParams.getBorder(context)
        )
    }

    /** The playback position of the ad's media; elements that show it override this. */
    open fun updateProgress(position: Long, duration: Long, ratio: Float) {
    }

    protected fun reportError(message: String) {
        listener.onLoadFailed(this, Error(message))
    }
}
