package io.bidmachine.rendering.internal.detector.brokencreative

import android.os.Looper
import android.view.View
import io.bidmachine.rendering.model.BrokenCreativeAlgorithmParams
import io.bidmachine.rendering.model.BrokenCreativeAlgorithmType
import io.bidmachine.rendering.model.BrokenCreativeDetectorParams
import io.bidmachine.rendering.model.BrokenCreativeEvent
import io.bidmachine.rendering.model.StopDetectorAfter
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BrokenCreativeDetectorTest {
    @Test
    fun blankCreativeIsReportedBroken() {
        // A creative that drew nothing: one colour over the whole view.
        val view = View(RuntimeEnvironment.getApplication())
        view.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 120, 80)
        val params = BrokenCreativeDetectorParams(
            algorithms = listOf(
                BrokenCreativeAlgorithmParams(BrokenCreativeAlgorithmType.ColorHistogram, 0.9f, 1f),
                BrokenCreativeAlgorithmParams(BrokenCreativeAlgorithmType.BrightnessVariance, 0.05f, 1f),
                BrokenCreativeAlgorithmParams(BrokenCreativeAlgorithmType.EdgeDetection, 0.01f, 1f),
            ),
            weightThreshold = 0.6, isErrorOnly = false, isAllowDuplicate = true,
            stopAfter = StopDetectorAfter.BrokenCreative, timeout = 0L, downscaleFactor = 0.5,
        )
        val events = CopyOnWriteArrayList<BrokenCreativeEvent>()
        BrokenCreativeDetector(0, "creative-1", params) { events.add(it) }.start(view)

        for (i in 0 until 100) {
            if (events.isNotEmpty()) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals(1, events.size)
        assertEquals(AdvertisingSignalProvider.Broken, events[0].type)
        assertEquals(3, events[0].results.count { it.isBroken })
    }
}
