/*
 * Routes renderer event JSON to registered EventHandlers by the string stored under the type key,
 * and records client metrics around each dispatch. handleEvent parses the JSON, looks up matching
 * handlers in a map built lazily from each handler's eventNames, and calls only the first match. A
 * parent timer covers the whole call and a delegate timer covers only the handler call. Each
 * outcome is recorded as count and timer events tagged with the result, the event type and the
 * handler name, and on a failure also with a reason. If no handler matches, failure metrics are
 * recorded and nothing is called.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers

import com.SigL360
import com.moloco.sdk.acm.CountEvent
import com.moloco.sdk.acm.TimerEvent
import com.moloco.sdk.acm.recorder.MetricsRecorder
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.client_metrics_data.ClientMetricsData
import com.moloco.sdk.internal.client_metrics_data.CountEventType
import com.moloco.sdk.internal.client_metrics_data.MetricDimension
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.EventHandler
import org.json.JSONObject

class CompositeEventHandler(
    private val handlers: Set<EventHandler>,
    private val metricsRecorder: MetricsRecorder,
) {
    /**
     * Computed on the first handleEvent and never rebuilt, so eventNames are read only once per
     * handler.
     */
    private val handlersByType by lazy { buildHandlerMap() }

    fun handleEvent(eventJson: String) {
        val statusOk = SigL360.d(412)
        val handlerTag = SigL360.d(2611)
        val typeTag = SigL360.d(1349)
        // The try below wraps only the handler call, so if the JSON constructor or getString
        // throws, the exception leaves handleEvent and this timer is never recorded.
        val parentTimerEvent = metricsRecorder.startTimerEvent(ClientMetricsData.HANDLE_EVENT.eventName)
        val json = JSONObject(eventJson)
        val eventType = json.getString(typeTag)
        MolocoLogger.debug(SigL360.d(50228), SigL360.d(50227) + eventType)
        // A missing key gives null; an empty list cannot occur, because every key in the map came
        // from some handler that also matches it.
        val delegateHandlers: List<EventHandler>? = this.handlersByType[eventType]
        val statusFailed = SigL360.d(413)
        // With no handler, the delegate timer is never started; only the count event and the
        // parent timer are recorded, both with the reason tag.
        if (delegateHandlers.isNullOrEmpty()) {
            MolocoLogger.error(SigL360.d(50228), SigL360.d(50232) + eventType)
            val errorTypeNoHandler = SigL360.d(50233)
            val countEvent = CountEvent(CountEventType.HANDLE_EVENT.eventName)
                .withTag(MetricDimension.RESULT.dimensionName, statusFailed)
                .withTag(MetricDimension.REASON.dimensionName, errorTypeNoHandler)
                .withTag(typeTag, eventType)
            this.metricsRecorder.recordCountEvent(countEvent)

            val timerEvent = parentTimerEvent
                .withTag(MetricDimension.RESULT.dimensionName, statusFailed)
                .withTag(MetricDimension.REASON.dimensionName, errorTypeNoHandler)
                .withTag(typeTag, eventType)
            this.metricsRecorder.recordTimerEvent(timerEvent)
            return
        }

        // Several handlers for one type are counted as a failed MULTIPLE_HANDLERS event, but
        // dispatch still goes on with the first.
        if (delegateHandlers.size > 1) {
            MolocoLogger.warn(SigL360.d(50228), SigL360.d(50229) + eventType + SigL360.d(50230))
            val countEvent = CountEvent(CountEventType.MULTIPLE_HANDLERS.eventName)
                .withTag(MetricDimension.RESULT.dimensionName, statusFailed)
                .withTag(typeTag, eventType)
            metricsRecorder.recordCountEvent(countEvent)
        }

        // Started just before handle, so it measures only the delegate's own work.
        val delegateTimerEvent = metricsRecorder.startTimerEvent(ClientMetricsData.DELEGATE_EVENT.eventName)
        // Only the first registered handler for the event type is used.
        val handler = delegateHandlers.first()
        // Every Exception from the handler is caught and turned into metrics, and none is
        // rethrown. This includes a JSONException for a missing field.
        try {
            handler.handle(json)
            MolocoLogger.info(SigL360.d(50228), SigL360.d(50226) + eventType)

            val baseTimerWithTags: TimerEvent = delegateTimerEvent
                .withTag(typeTag, eventType)
                .withTag(handlerTag, handler.handlerName)

            this.metricsRecorder.recordTimerEvent(
                baseTimerWithTags.withTag(MetricDimension.RESULT.dimensionName, statusOk)
            )

            val countEvent = CountEvent(CountEventType.HANDLE_EVENT.eventName)
                .withTag(MetricDimension.RESULT.dimensionName, statusOk)
                .withTag(handlerTag, handler.handlerName)
                .withTag(typeTag, eventType)
            this.metricsRecorder.recordCountEvent(countEvent)

            // The parent timer is recorded last, so its duration also covers the delegate metrics
            // above.
            val updatedBaseTimer: TimerEvent = parentTimerEvent
                .withTag(MetricDimension.RESULT.dimensionName, statusOk)
                .withTag(handlerTag, handler.handlerName)
                .withTag(typeTag, eventType)
            this.metricsRecorder.recordTimerEvent(updatedBaseTimer)

        } catch (e: Exception) {
            // In the failure path the same three metrics are recorded with the failed result and
            // the exception's simple class name as the reason, for example JSONException.
            MolocoLogger.warn(SigL360.d(50228), SigL360.d(50231) + eventType, e)

            val baseTimerWithTags = delegateTimerEvent
                .withTag(typeTag, eventType)
                .withTag(handlerTag, handler.handlerName)

            this.metricsRecorder.recordTimerEvent(
                baseTimerWithTags
                    .withTag(
                        MetricDimension.REASON.dimensionName,
                        e.javaClass.simpleName
                    )
                    .withTag(MetricDimension.RESULT.dimensionName, statusFailed)
            )

            val countEvent = CountEvent(CountEventType.HANDLE_EVENT.eventName)
                .withTag(MetricDimension.RESULT.dimensionName, statusFailed)
                .withTag(
                    MetricDimension.REASON.dimensionName,
                    e.javaClass.simpleName
                )
                .withTag(handlerTag, handler.handlerName)
                .withTag(typeTag, eventType)
            this.metricsRecorder.recordCountEvent(countEvent)

            val updatedBaseTimer: TimerEvent = parentTimerEvent
                .withTag(MetricDimension.RESULT.dimensionName, statusFailed)
                .withTag(
                    MetricDimension.REASON.dimensionName,
                    e.javaClass.simpleName
                )
                .withTag(handlerTag, handler.handlerName)
                .withTag(typeTag, eventType)
            this.metricsRecorder.recordTimerEvent(updatedBaseTimer)
        }
    }

    // Maps every supported event name to all handlers that accept it.
    private fun buildHandlerMap(): Map<String, List<EventHandler>> {
        // flatMap keeps duplicates, and associateWith collapses them into one key. With A handling
        // {x, y} and B handling {y}, the map is x→[A] and y→[A, B]. The list order follows the
        // Set's iteration order, which decides the handler that first() picks.
        val allEventNames = this.handlers.flatMap { handler -> handler.eventNames }
        return allEventNames.associateWith { eventName ->
            handlers.filter { handler -> eventName in handler.eventNames }
        }
    }

    companion object {
        const val TAG = "CompositeEventHandler"
    }
}
