package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers

import com.SigL360
import com.moloco.sdk.acm.recorder.MetricsRecorder
import com.moloco.sdk.internal.client_metrics_data.AcmClickDeduper
import com.moloco.sdk.internal.client_metrics_data.CountEventType
import com.moloco.sdk.internal.client_metrics_data.CountMetric
import com.moloco.sdk.internal.client_metrics_data.MetricDimension
import com.moloco.sdk.publisher.AdFormatType
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CreativeMetricsTest {
    private val recorder = MetricsRecorder()
    private val metrics = MetricsEventHandler(recorder)
    private val composite = CompositeEventHandler(setOf(metrics), recorder)

    // The creative's field names and metric types are hidden strings: their tokens stand for them.
    private fun metricEvent(type: String, value: String) = JSONObject()
        .put(SigL360.d(1349), metrics.eventNames.first())
        .put(SigL360.d(58248), "video_start")
        .put(SigL360.d(185), type)
        .put(SigL360.d(24834), JSONObject().put("placement", "p1"))
        .put(SigL360.d(1148), value)
        .toString()

    @Test
    fun creativeMetricEventsAreRoutedAndRecorded() {
        composite.handleEvent(metricEvent(SigL360.d(58249), "2"))
        composite.handleEvent(metricEvent(SigL360.d(58249), "3"))
        composite.handleEvent(metricEvent(SigL360.d(11401), "40"))

        val (counts, timers) = recorder.drain()
        val creative = counts.single { it.name == "video_start" }
        assertEquals(5L, creative.value)
        assertEquals(mapOf("placement" to "p1"), creative.tags)
        assertEquals(40L, timers.single { it.name == "video_start" }.value)
        // Each routed event is counted as handled, tagged with its handler.
        val handled = counts.single { it.name == CountEventType.HANDLE_EVENT.eventName }
        assertEquals(3L, handled.value)
        assertEquals(SigL360.d(412), handled.tags[MetricDimension.RESULT.dimensionName])
        assertEquals(metrics.handlerName, handled.tags[SigL360.d(2611)])
    }

    @Test
    fun unknownOrBrokenEventsAreCountedAsFailures() {
        composite.handleEvent(JSONObject().put(SigL360.d(1349), "unknown").toString())
        // A non-integer count fails in the handler: the failure is recorded with its reason.
        composite.handleEvent(metricEvent(SigL360.d(58249), "two"))

        val failed = recorder.drain().first.filter { it.name == CountEventType.HANDLE_EVENT.eventName }
        assertEquals(2, failed.size)
        assertTrue(failed.all { it.tags[MetricDimension.RESULT.dimensionName] == SigL360.d(413) })
        assertEquals(setOf(SigL360.d(50233), "NumberFormatException"), failed.map { it.tags[MetricDimension.REASON.dimensionName] }.toSet())
    }

    @Test
    fun aClickIsCountedOnceUntilReset() {
        val deduper = AcmClickDeduper(recorder)
        deduper.recordOnce(AdFormatType.NATIVE)
        deduper.recordOnce(AdFormatType.NATIVE)
        assertEquals(1L, recorder.drain().first.single { it.name == CountMetric.CLICK.metricName }.value)

        deduper.reset()
        deduper.recordOnce(AdFormatType.BANNER)
        val click = recorder.drain().first.single()
        assertEquals("banner", click.tags[MetricDimension.AD_FORMAT.dimensionName])
    }
}
