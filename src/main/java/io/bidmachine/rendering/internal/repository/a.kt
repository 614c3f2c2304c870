package io.bidmachine.rendering.internal.repository

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import io.bidmachine.rendering.Repository
import io.bidmachine.rendering.internal.DispatcherProvider2
import io.bidmachine.rendering.model.Error
import io.bidmachine.rendering.model.MediaSource
import io.bidmachine.util.cache.MediaFileCacheManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.net.URL

/**
 * The phase's media source: images are decoded from their inline data or fetched from their addresses in
 * order, off the main thread; a video address is played from where it is, inline video data is written to
 * a file first. Answers come on the main thread. [cacheManager] is the host's media file cache, if any
 * (it is released by tag when the ad goes).
 */
class a(
    private val cacheManager: () -> MediaFileCacheManager?,
    private val scope: CoroutineScope,
    private val dispatchers: DispatcherProvider2
) : Repository {

    override fun getImage(source: MediaSource, tag: Any, callback: Repository.ResultCallback<Bitmap, Error>) {
        fetch(callback) {
            val bytes = source.base64?.let { Base64.decode(it, Base64.DEFAULT) }
                ?: source.urls.firstNotNullOfOrNull { url -> runCatching { URL(url).readBytes() }.getOrNull() }
                ?: throw IllegalStateException("No image at $tag")
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: throw IllegalStateException("Not an image at $tag")
        }
    }

    override fun getVideo(source: MediaSource, tag: Any, callback: Repository.ResultCallback<Uri, Error>) {
        fetch(callback) {
            source.urls.firstOrNull()?.let { Uri.parse(it) }
                ?: source.base64?.let { data ->
                    val file = File.createTempFile("video", ".mp4")
                    file.writeBytes(Base64.decode(data, Base64.DEFAULT))
                    Uri.fromFile(file)
                }
                ?: throw IllegalStateException("No video at $tag")
        }
    }

    private fun <T> fetch(callback: Repository.ResultCallback<T, Error>, block: () -> T) {
        scope.launch(dispatchers.main()) {
            val result = withContext(dispatchers.background()) { runCatching(block) }
            result.fold({ callback.onSuccess(it) }, { callback.onError(Error.create(it)) })
        }
    }
}
