/*
 * Adapts the screenshot listener to a suspended coroutine, resuming it once with the captured
 * bitmap, or with null when capture fails.
 */
package io.bidmachine.rendering.internal.meanbackground

import android.graphics.Bitmap

import io.bidmachine.rendering.internal.screenshot.ScreenshotListener

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

internal class ScreenshotCallback(
    private val continuation: CancellableContinuation<Bitmap?>
) : ScreenshotListener {

    override fun onScreenshotFailed() {
        continuation.resume(null)
    }

    override fun onScreenshotCaptured(bitmap: Bitmap) {
        continuation.resume(bitmap)
    }
}
