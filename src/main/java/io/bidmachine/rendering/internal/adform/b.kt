package io.bidmachine.rendering.internal.adform

import android.content.Context
import io.bidmachine.rendering.Repository
import io.bidmachine.rendering.internal.adform.image.ImageElement
import io.bidmachine.rendering.internal.adform.label.TextElement
import io.bidmachine.rendering.internal.adform.progress.ProgressElement
import io.bidmachine.rendering.internal.adform.video.VideoAdPresenter
import io.bidmachine.rendering.internal.detector.brokencreative.BrokenCreativeDetector
import io.bidmachine.rendering.internal.event.EventListener
import io.bidmachine.rendering.model.AdElementParams

/**
 * Builds a phase's ad-form elements from their params. The params carry no element type in the
 * tree, so the kind follows what they hold: a text is a label, a resource or placeholder an image,
 * a source a video, anything else a progress bar.
 */
class b(private val context: Context, private val repository: Repository) {

    fun a(
        owner: Any,
        params: AdElementParams,
        listener: AdElementContext,
        eventListener: EventListener,
        detector: BrokenCreativeDetector?
    ): AdformElement = when {
        params.text != null -> TextElement(context, owner, repository, params, listener, eventListener, detector)
        params.resource != null || params.placeholder != null ->
            ImageElement(context, owner, repository, params, listener, eventListener, detector)
        params.source != null -> VideoAdPresenter(context, owner, repository, params, listener, eventListener, detector, null)
        else -> ProgressElement(context, owner, repository, params, listener, eventListener, detector)
    }
}
