/*
 * Records metrics described by JSON events. Each call reads the name, type, optional dimensions
 * and value, builds a count or timer event, tags it with each dimension pair and hands it to the
 * recorder. Unlike the other handlers, it does not check the event name itself.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers

import com.SigL360
import com.moloco.sdk.acm.CountEvent
import com.moloco.sdk.acm.TimerEvent
import com.moloco.sdk.acm.recorder.MetricsRecorder
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.EventHandler
import org.json.JSONObject

internal class MetricsEventHandler(
    private val recorder: MetricsRecorder
) : EventHandler {

    override val eventNames: Set<String> = setOf(SigL360.d(32908))

    override fun handle(json: JSONObject) {
        val eventName = json.getString(SigL360.d(1349))
        // getString throws JSONException when any of these keys is missing, so a malformed payload
        // aborts before anything is recorded.
        val metricName = json.getString(SigL360.d(58248))
        val metricType = json.getString(SigL360.d(185))
        val dimensions = json.optJSONObject(SigL360.d(24834))
        // optJSONObject returns null when dimensions are absent, so events without them are
        // recorded untagged.
        val value = json.getString(SigL360.d(1148))

        if (metricType == SigL360.d(58249)) {
            MolocoLogger.debug(handlerName, SigL360.d(58250) + metricName + SigL360.d(4671) + value)
            var countEvent = CountEvent(metricName)
            // The value arrives as a string: "5" becomes 5, while "5.0" or "abc" makes toInt throw
            // NumberFormatException.
            countEvent.setValue(value.toInt())
            if (dimensions != null) {
                dimensions.keys().forEach {
                    val key = it
                    val dimensionValue = dimensions.getString(it)
                    // Each loop passes the event returned by the previous withTag call into the
                    // next one.
                    countEvent = countEvent.withTag(key, dimensionValue)
                }
            }
            recorder.recordCountEvent(countEvent)
        } else if (metricType == SigL360.d(11401)) {
            MolocoLogger.debug(handlerName, SigL360.d(58252) + metricName + SigL360.d(4671) + value)
            var timerEvent = TimerEvent.create(metricName)
            // Timer values parse as Long, so "1500" is accepted but a decimal string throws.
            timerEvent.setValue(value.toLong())
            if (dimensions != null) {
                dimensions.keys().forEach {
                    val key = it
                    val dimensionValue = dimensions.getString(it)
                    timerEvent = timerEvent.withTag(key, dimensionValue)
                }
            }
            recorder.recordTimerEvent(timerEvent)
        } else {
            // Unknown metric types only produce a warning with the event name, and nothing reaches
            // the recorder.
            MolocoLogger.warn(handlerName, SigL360.d(58253) + eventName)
        }
    }

    override val handlerName: String = SigL360.d(58251)
}
