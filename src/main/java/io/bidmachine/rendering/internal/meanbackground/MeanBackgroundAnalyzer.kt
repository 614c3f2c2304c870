/*
 * Captures a bitmap of the view chosen by LargestChildFinder, finds bounds to sample within it,
 * splits those bounds into sub-regions and computes each one's mean color concurrently. Each of
 * the three stages is timed through PerformanceLogger. The result pairs the list of mean colors
 * with the bitmap, and either part stays null when an earlier stage yields nothing.
 */
package io.bidmachine.rendering.internal.meanbackground

import android.graphics.Bitmap
import android.graphics.Rect
import android.view.View
import com.StringDecoder
import io.bidmachine.rendering.internal.CoroutineContextProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

internal class MeanBackgroundAnalyzer(
    private val viewFinder: LargestChildFinder,
    private val viewCapturer: ScreenshotBackgroundLoader,
    private val sampler: ColorSampler,
    private val rectSplitter: RectSplitter,
    private val meanCalculator: MeanColorCalculator,
    private val timedRunner: PerformanceLogger,
) : BackgroundProvider {

    override suspend fun captureBackground(
        context: CoroutineContext,
        view: View
    ): BackgroundProvider.BackgroundResult {
        // A null capture ends early with both result parts null.
        val bitmap: Bitmap = timedRunner.runTimed(StringDecoder.d(20155)) {
            viewCapturer.loadBackground(
                view = viewFinder.findLargestChild(view)
            )
        } ?: return BackgroundProvider.BackgroundResult(null, null)

        // When no bounds are found, the bitmap is still returned, but with no colors.
        val sampleRect: Rect = timedRunner.runTimed(StringDecoder.d(82873)) { sampler.findBounds(bitmap) }
            ?: return BackgroundProvider.BackgroundResult(null, bitmap)

        // Each sub-region's mean color is computed in parallel.
        val subRegions = timedRunner.runTimed(StringDecoder.d(82874)) {
            withContext(context) {
                rectSplitter.split(sampleRect).map {
                    // Each sub-region gets its own async job. awaitAll keeps the order that split
                    // returned and fails if any job fails.
                    async(context + CoroutineContextProvider.Companion.instance().dispatcher()) {
                        meanCalculator.calculateAverage(bitmap, it)
                    }
                }.awaitAll()
            }
        }

        return BackgroundProvider.BackgroundResult(subRegions, bitmap)
    }
}
