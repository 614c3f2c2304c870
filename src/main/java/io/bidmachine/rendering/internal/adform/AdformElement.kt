package io.bidmachine.rendering.internal.adform

import android.content.Context
import android.view.View
import android.view.ViewGroup
import io.bidmachine.rendering.Repository
import io.bidmachine.rendering.internal.Logger2
import io.bidmachine.rendering.internal.ViewStyler
import io.bidmachine.rendering.internal.c
import io.bidmachine.rendering.internal.r
import io.bidmachine.rendering.internal.detector.brokencreative.BrokenCreativeDetector
import io.bidmachine.rendering.internal.event.EventListener
import io.bidmachine.rendering.model.AdElementParams
import io.bidmachine.rendering.model.AppearanceParams
import io.bidmachine.rendering.model.Error

/**
 * One element of an ad form (image, label, progress, video, ...): it renders or loads its content
 * into its view and tells its element context when it is ready, loaded or cannot be shown.
 * [asset] is the ad the element belongs to; its media is requested under it (the request tag).
 * The fields are plain JVM fields because the elements read them as fields and the video presenter
 * through getters (getParams(), getCallback(), ...).
 */
abstract class AdformElement(
    @JvmField protected val context: Context,
    @JvmField protected val asset: Any,
    @JvmField protected val repository: Repository,
    @JvmField protected val params: AdElementParams,
    @JvmField protected val listener: AdElementContext,
    eventListener: EventListener,
    @JvmField protected val brokenCreativeDetector: BrokenCreativeDetector?
) : c, r {
    private val eventTracker = ElementEventTracker(eventListener)

    protected val appearanceParams: AppearanceParams
        get() = params.appearanceParams

    fun getContext(): Context = context

    fun getRepository(): Repository = repository

    fun getParams(): AdElementParams = params

    fun getCallback(): AdElementContext = listener

    fun getRequestTag(): Any = asset

    fun getEventTracker(): ElementEventTracker = eventTracker

    /** Fills the view with content the element already holds. */
    open fun render() {
    }

    /**
     * Fetches the element's content; the element context hears when it is loaded or failed. An element
     * that fetches nothing (its content is given or fetched as it renders) is loaded at once.
     */
    open fun load() {
        listener.onLoaded(this)
    }

    open fun getView(): View? = getContentView()

    open fun getContentView(): View? = null

    /** The view group the element's view was added to, if any. */
    fun getContainerView(): ViewGroup? = getView()?.parent as? ViewGroup

    open fun onAddedToContainer(container: ViewGroup) {
    }

    open fun play() {
    }

    open fun pause() {
    }

    open fun stop() {
    }

    open fun skip() {
    }

    open fun hide() {
    }

    open fun handleClick() {
    }

    open fun handleShown() {
    }

    open fun onFocusGained(viewId: Int?) {
    }

    open fun onFocusLost(viewId: Int?) {
    }

    open fun destroy() {
    }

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

    protected fun logWarning(message: String) {
        Logger2.warning(javaClass.simpleName, message)
    }

    /* The phase controller's view of the element (c: an element with a view; r: it shows the media's progress). */

    override fun h(): AdElementParams = params

    override fun a() = destroy()

    override fun d() = setVisibility(true)

    override fun e() = pause()

    override fun f() = setVisibility(false)

    override fun setVisibility(visible: Boolean) {
        getView()?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun findView(): View? = getView()

    override fun isLayoutSyncRequired(): Boolean = false

    override fun animationSpec(): AdElementParams = params

    /** Renders what the element holds and fetches its content (the phase's load task runs this). */
    override fun perform() {
        render()
        load()
    }

    override fun a(position: Long, duration: Long, ratio: Float) = updateProgress(position, duration, ratio)

    /** Whether the element can be shown: it has a view to show. */
    fun D(): Boolean = getView() != null

    override fun toString(): String = params.name
}
