/*
 * Works out a background for a view in dependent steps: find a child of the view, load a bitmap
 * from it, find a rect in that bitmap, then average the colour inside that rect. Each step runs
 * through runner.runTimed, and a null result stops early with a partial result.
 */
package io.bidmachine.rendering.internal.meanbackground

import android.graphics.Bitmap
import android.graphics.Rect
import android.view.View
import com.StringDecoder
import kotlin.coroutines.CoroutineContext

class MeanBackgroundResolver(
    private val viewLocator: LargestChildFinder,
    private val bitmapCapturer: ScreenshotBackgroundLoader,
    private val rectDetector: ColorSampler,
    private val colorCalculator: MeanColorCalculator,
    private val runner: PerformanceLogger,
) : BackgroundProvider {

    override suspend fun captureBackground(context: CoroutineContext, view: View): BackgroundProvider.BackgroundResult {
        val bitmap: Bitmap = runner.runTimed(StringDecoder.d(20155)) { bitmapCapturer.loadBackground(viewLocator.findLargestChild(view)) }
            ?: return BackgroundProvider.BackgroundResult(null, null)
        // If no rect is found, the bitmap is still returned and only the colour stays null.
        val rect: Rect = runner.runTimed(StringDecoder.d(82873)) { rectDetector.findBounds(bitmap) }
            ?: return BackgroundProvider.BackgroundResult(null, bitmap)
        val color = runner.runTimed(StringDecoder.d(93988)) { colorCalculator.calculateAverage(bitmap, rect) }
        return BackgroundProvider.BackgroundResult(color,bitmap)
    }
}
