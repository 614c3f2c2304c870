/*
 * Shows one image in an ImageView, requesting bitmaps from the repository. render first asks for
 * the placeholder image, reports the element ready without waiting for any load, then asks for the
 * main image. That main image comes from the resource source or, failing that, from params.source.
 * Each request gets its own ImageCallback, and every successful result replaces the bitmap in the
 * same ImageView, so the image shown is whichever load finished last.
 */
package io.bidmachine.rendering.internal.adform.image

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.StringDecoder
import io.bidmachine.rendering.Repository
import io.bidmachine.rendering.internal.adform.AdElementContext
import io.bidmachine.rendering.internal.adform.AdformElement
import io.bidmachine.rendering.internal.detector.brokencreative.BrokenCreativeDetector
import io.bidmachine.rendering.internal.event.EventListener
import io.bidmachine.rendering.model.AdElementParams
import io.bidmachine.rendering.model.Base64ResourceSource
import io.bidmachine.rendering.model.Error
import io.bidmachine.rendering.model.MediaSource
import io.bidmachine.rendering.model.UrlResourceSource

/**
 * Image element that loads an image from the element's placeholder, resource or source
 * and shows it in an [ImageView].
 */
internal class ImageElement(
    context: Context,
    target: Any,
    repository: Repository,
    params: AdElementParams,
    elementContext: AdElementContext,
    listener: EventListener,
    brokenCreativeDetector: BrokenCreativeDetector?
) : AdformElement(context, target, repository, params, elementContext, listener, brokenCreativeDetector) {

    private val imageView = ImageView(context)

    /**
     * A null media source sends no request; otherwise the bitmap is fetched together with this
     * element's asset.
     */
    private fun loadImage(mediaSource: MediaSource?) {
        mediaSource?.run {
            repository.getImage(mediaSource, asset, ImageCallback())
        }
    }

    override fun render() {
        loadImage(MediaSource.fromDefaultSettings(params.placeholder))
        listener.onElementReady(this)
        // Base64 and URL sources are turned into media sources, and any other source type is
        // reported as an error instead of loaded. The elvis fallback to params.source runs when
        // the let block yields null, such as when there is no resource or the resource has no
        // source.
        params.resource?.source?.let {
            when (it) {
                is Base64ResourceSource -> loadImage(MediaSource.fromBase64(it.base64))
                is UrlResourceSource -> loadImage(MediaSource.fromUrls(it.urls))
                else -> reportError(
                    StringDecoder.decode(19007) + it.javaClass.simpleName + StringDecoder.decode(93981)
                )
            }
        } ?: loadImage(MediaSource.from(params.source))
    }

    override fun getView(): View = imageView

    inner class ImageCallback : Repository.ResultCallback<Bitmap, Error> {

        override fun onError(error: Error) {
        }

        override fun onSuccess(result: Bitmap) {
            onImageLoaded(result)
        }

        fun onImageLoaded(bitmap: Bitmap) {
            imageView.setImageBitmap(bitmap)
        }
    }
}
