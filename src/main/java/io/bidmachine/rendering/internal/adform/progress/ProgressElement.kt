/*
 * Shows a ProgressView that outside callers drive through updateProgress. The element has nothing
 * to load, so render reports it ready at once. Each updateProgress call passes position, duration
 * and ratio straight to the view.
 */
package io.bidmachine.rendering.internal.adform.progress

import android.content.Context
import android.view.View
import io.bidmachine.rendering.Repository
import io.bidmachine.rendering.internal.adform.AdElementContext
import io.bidmachine.rendering.internal.adform.AdformElement
import io.bidmachine.rendering.internal.detector.brokencreative.BrokenCreativeDetector
import io.bidmachine.rendering.internal.event.EventListener
import io.bidmachine.rendering.internal.view.ProgressView
import io.bidmachine.rendering.model.AdElementParams

/**
 * Progress element that forwards progress updates to a [ProgressView].
 */
internal class ProgressElement(
    context: Context,
    target: Any,
    repository: Repository,
    params: AdElementParams,
    elementContext: AdElementContext,
    listener: EventListener,
    brokenCreativeDetector: BrokenCreativeDetector?
) : AdformElement(context, target, repository, params, elementContext, listener, brokenCreativeDetector) {

    private val progressView = ProgressView(context)

    /**
     * Each call replaces the view's state, and this element keeps none of these values itself.
     */
    override fun updateProgress(position: Long, duration: Long, ratio: Float) {
        progressView.setState(position, duration, ratio)
    }

    override fun render() {
        listener.onElementReady(this)
    }

    override fun getView(): View = progressView
}
