package io.bidmachine.rendering.internal.meanbackground

import android.graphics.Bitmap

import io.bidmachine.rendering.internal.screenshot.PreloadRecord

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

internal class ScreenshotCallback(
    private val continuation: CancellableContinuation<Bitmap?>
) : PreloadRecord {

    /**
     * A failed capture resumes with null, so loadBackground returns null rather than throwing.
     */
    override fun onFailed() {
        continuation.resume(null)
    }

    override fun onCaptured(bitmap: Bitmap) {
        continuation.resume(bitmap)
    }
}
