package io.bidmachine.rendering.internal.screenshot

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.view.View

/** Draws a view into a bitmap on the main thread and hands the bitmap over on the given handler. */
object ScreenshotTaker {
    @JvmStatic
    fun takeScreenshot(view: View, handler: Handler, config: Bitmap.Config, listener: ScreenshotListener) {
        Handler(Looper.getMainLooper()).post {
            val bitmap = try {
                if (view.width <= 0 || view.height <= 0) null
                else Bitmap.createBitmap(view.width, view.height, config).also { view.draw(Canvas(it)) }
            } catch (t: Throwable) {
                null
            }
            handler.post {
                if (bitmap != null) listener.onScreenshotCaptured(bitmap) else listener.onScreenshotFailed()
            }
        }
    }
}
