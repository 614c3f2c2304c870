package com.moloco.sdk.acm.http

import collector.CrashCollector
import com.moloco.sdk.acm.CountEvent
import com.moloco.sdk.acm.TimerEvent
import com.moloco.sdk.acm.recorder.MetricsRecorder
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MetricsSendTest {
    private val collector = CrashCollector.start(0)

    @After
    fun tearDown() = collector.stop()

    @Test
    fun recordedMetricsGoToTheCollectorAsOneProtobufBatch() = runBlocking {
        val recorder = MetricsRecorder()
        repeat(2) { recorder.recordCountEvent(CountEvent("ad_load").withTag("network", "moloco")) }
        recorder.recordTimerEvent(TimerEvent.create("init_time").also { it.setValue(42) })

        MetricsClientHolder.initialize(HttpClientFactory.getClient(), collector.url + "/metrics")
        val headers = RequestHeaders().headersBlock("key", "1.0", "3.0", "android", "14", null)
        val result = recorder.flush(MetricsClientHolder.getSender(), headers)

        assertTrue(result.exceptionOrNull()?.toString(), result.isSuccess)
        val body = collector.received("/metrics").single()
        // Wire form: the name (field 1), then the count or duration (field 2, varint): two loads add up to 2.
        assertTrue(body.contains("ad_load\u0010\u0002"))
        assertTrue(body.contains("network") && body.contains("moloco"))
        assertTrue(body.contains("init_time\u0010\u002a"))
        // What was sent is gone from the recorder.
        assertEquals(emptyList<MetricsRecorder.Record>() to emptyList<MetricsRecorder.Record>(), recorder.drain())
    }
}
