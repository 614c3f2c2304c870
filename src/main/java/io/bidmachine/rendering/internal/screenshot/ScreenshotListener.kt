package io.bidmachine.rendering.internal.screenshot

import android.graphics.Bitmap

interface ScreenshotListener {
    fun onScreenshotCaptured(bitmap: Bitmap)
    fun onScreenshotFailed()
}
