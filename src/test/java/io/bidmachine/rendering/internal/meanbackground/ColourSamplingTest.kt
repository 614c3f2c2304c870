package io.bidmachine.rendering.internal.meanbackground

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ColourSamplingTest {
    private val reader = BitmapPixelReader()
    private val sampler = ColorSampler(
        Dispatchers.Unconfined,
        ColorSampler.Strategy(step = 35, threshold = PreloadRecord.Threshold(512)),
        BackgroundPixelMatcher(BackgroundPixelMatcher.MatchConfig(null, 0.01f, 0.02f, 0.04f)),
        reader
    )
    private val calculator = MeanColorCalculator(
        MeanColorCalculator.AverageParams(Color.BLACK, 512, 1, 8, MeanColorCalculator.AverageParams.InterpolationStrategy.LerpInterpolator),
        reader
    )

    @Test
    fun contentBoundsAndTheirMeanColourAreFound() {
        // A dark picture with a red square in it: the square is the content, its colour the mean.
        val bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)
        val pixels = IntArray(40 * 40) { Color.BLACK }
        for (y in 10 until 30) for (x in 12 until 28) pixels[y * 40 + x] = Color.RED
        bitmap.setPixels(pixels, 0, 40, 0, 0, 40, 40)
        bitmap.setHasAlpha(false)

        val bounds = runBlocking { sampler.findBounds(bitmap) }
        assertEquals(Rect(12, 10, 28, 30), bounds)
        assertEquals(Color.RED, calculator.calculateAverage(bitmap, bounds!!))
        // Regions outside the picture fall back to the default colour.
        assertEquals(Color.BLACK, calculator.calculateAverage(bitmap, Rect(50, 50, 60, 60)))

        // A picture of background only has no content.
        bitmap.setPixels(IntArray(40 * 40) { Color.BLACK }, 0, 40, 0, 0, 40, 40)
        assertNull(runBlocking { sampler.findBounds(bitmap) })
    }
}
