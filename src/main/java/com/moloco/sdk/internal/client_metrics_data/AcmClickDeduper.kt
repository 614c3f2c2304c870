package com.moloco.sdk.internal.client_metrics_data

import com.StringDecoder
import com.moloco.sdk.acm.CountEvent
import com.moloco.sdk.acm.recorder.MetricsRecorder
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.publisher.AdFormatType
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Deduplicator for click metrics, ensuring that click events are counted only once.
 * This class uses an `AtomicBoolean` to manage the state and guarantees that the click event
 * is recorded only once until [reset] is called. It is designed to be thread-safe.
 *
 * @property recorder The [MetricsRecorder] used to record click metrics.
 */
internal class AcmClickDeduper(private val recorder: MetricsRecorder) {
    /**
     * Indicates whether the click event has already been counted.
     * It starts as `false` and is set to `true` once the click event is recorded.
     *
     * @see recordOnce
     * @see reset
     */
    private var clickCounted = AtomicBoolean(false)

    /**
     * Tracks click metrics by incrementing the click counter once until [reset] is called.
     * It is safe to call this method multiple times, but the event is only recorded once.
     *
     * @param format specifies the format of the ad being clicked.
     */
    internal fun recordOnce(format: AdFormatType) {
        // compareAndSet lets only one caller change false to true, so concurrent calls record at
        // most one click until reset.
        val count = clickCounted.compareAndSet(false, true)
        if (count) {
            MolocoLogger.info(StringDecoder.d(23511), StringDecoder.d(23512))
            // The tag value is the format's enum name in lower case.
            recorder.recordCountEvent(
                CountEvent(CountMetric.CLICK.metricName)
                    .withTag(MetricDimension.AD_FORMAT.dimensionName, format.name.lowercase())
            )
        }
    }

    /**
     * Resets the state of [clickCounted] to allow click metrics to be recorded again.
     *
     * @see recordOnce
     * @see clickCounted
     */
    internal fun reset() {
        // After this, the next recordOnce call records a click again, even if one was recorded
        // before.
        clickCounted.set(false)
    }

    companion object {
        const val TAG = "AcmClickDeduper"
    }
}
