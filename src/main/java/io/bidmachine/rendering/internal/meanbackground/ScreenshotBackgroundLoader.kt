/*
 * Captures a bitmap of a laid-out view and shrinks it so neither side exceeds a limit chosen by a
 * scale strategy. loadBackground runs on the work dispatcher and waits for layout on the layout
 * dispatcher. It then suspends until the screenshot callback resumes it with a bitmap or null. A
 * non-null bitmap goes to MaxSizeResizer, whose limit comes from ScaleConfig applied to the view's
 * width and height; if resizing throws, the captured bitmap is returned unchanged.
 */
package io.bidmachine.rendering.internal.meanbackground

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.view.View

import io.bidmachine.rendering.internal.DispatcherProvider
import io.bidmachine.rendering.internal.screenshot.ScreenshotTaker
import io.bidmachine.util.MathUtils
import io.bidmachine.util.awaitLayout
import io.bidmachine.util.recycleSafely

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class ScreenshotBackgroundLoader(
    private val config: ScaleConfig,
    private val dispatchers: DispatcherProvider,
    private val handler: Handler,
) {

    class MaxSizeResizer(val maxSize: Int) {

        /**
         * Uses the smaller ratio so the aspect ratio is kept and both sides fit: 2000x1000 with
         * maxSize 500 gives ratio 0.25, so 500x250. The source is recycled only when
         * createScaledBitmap returned a new instance, since it can return the source itself.
         */
        private fun Bitmap.resize(): Bitmap {
            val width = this.width
            val height = this.height
            if (width > maxSize || height > maxSize) {
                val ratio = minOf(
                    maxSize.toFloat() / width,
                    maxSize.toFloat() / height,
                )
                val newWidth = (width * ratio).toInt()
                val newHeight = (height * ratio).toInt()
                return Bitmap.createScaledBitmap(this, newWidth, newHeight, true).also {
                    if (it !== this) {
                        recycleSafely()
                    }
                }
            } else return this
        }

        fun resizeCatching(bitmap: Bitmap): Result<Bitmap> {
            return runCatching {
                bitmap.resize()
            }
        }

        /**
         * Falls back to the input bitmap when resizing throws, for example when a side truncates
         * to zero.
         */
        fun resizeOrOriginal(bitmap: Bitmap): Bitmap {
            return resizeCatching(bitmap).getOrNull() ?: bitmap
        }
    }

    data class ScaleConfig(
        val bitmapConfig: Bitmap.Config = Bitmap.Config.RGB_565,
        private val targetWidth: Int,
        private val targetHeight: Int,
        private val scaleStrategy: ScaleStrategy = ScaleStrategy.NoScale,
    ) {

        /**
         * The returned value is used as the maximum for both bitmap sides.
         */
        fun interface ScaleStrategy {

            fun computeSize(
                context: Context,
                originWidth: Int,
                originHeight: Int,
                targetWidth: Int,
                targetHeight: Int,
            ): Int

            /**
             * Ignores the view size and uses targetWidth as the limit.
             */
            object NoScale : ScaleStrategy {
                override fun computeSize(
                    context: Context,
                    originWidth: Int,
                    originHeight: Int,
                    targetWidth: Int,
                    targetHeight: Int
                ): Int {
                    return targetWidth
                }
            }

            /**
             * For targetHeight 600 and an origin of 1200x800, targetScale is 600 / 1200 = 0.5; a
             * negative result is clamped to 0.
             */
            object FitScale : ScaleStrategy {

                override fun computeSize(
                    context: Context,
                    originWidth: Int,
                    originHeight: Int,
                    targetWidth: Int,
                    targetHeight: Int
                ): Int {
                    val targetSize = targetHeight.toFloat()
                    // Interpolates between targetWidth and targetHeight by the ratio of targetHeight to the larger origin side
                    val targetScale = targetSize / maxOf(originWidth, originHeight)
                    return MathUtils.lerp(targetWidth.toFloat(), targetSize, targetScale)
                        .coerceAtLeast(0f)
                        .toInt()
                }
            }
        }

        fun scaleDimension(
            context: Context,
            originWidth: Int,
            originHeight: Int,
        ): Int {
            return scaleStrategy.computeSize(
                context = context,
                originWidth = originWidth,
                originHeight = originHeight,
                targetWidth = targetWidth,
                targetHeight = targetHeight,
            )
        }

        /**
         * Reads the view's current size, so it is only meaningful after layout, which
         * loadBackground waits for first.
         */
        fun scaleForView(
            view: View,
        ): Int {
            return scaleDimension(
                context = view.context,
                originWidth = view.width,
                originHeight = view.height,
            )
        }
    }

    /**
     * Suspends until ScreenshotCallback resumes the continuation with the captured bitmap or with
     * null on failure.
     */
    private suspend fun captureView(
        view: View,
    ): Bitmap? = suspendCancellableCoroutine { continuation ->
        ScreenshotTaker.takeScreenshot(
            view = view,
            handler = handler,
            config = config.bitmapConfig,
            listener = ScreenshotCallback(continuation),
        )
        continuation.invokeOnCancellation { }
    }

    suspend fun loadBackground(view: View): Bitmap? {
        return withContext(dispatchers.workDispatcher()) {
            // Waiting for layout before capturing gives the view its final size; before layout,
            // width and height may be zero.
            withContext(dispatchers.layoutDispatcher()) {
                view.awaitLayout()
            }
            // A null capture skips resizing and is returned as null.
            captureView(view)
                ?.let(
                    MaxSizeResizer(config.scaleForView(view))::resizeOrOriginal
                )
        }
    }
}
