package com.moloco.sdk.acm.http

import com.moloco.sdk.MetricsRequest

/**
 * Holds the metrics payload to be sent to the metrics service.
 * Includes count events and timer events.
 *
 * @param countEvents List of CountEvent data objects.
 * @param timerEvents List of TimerEvent data objects.
 */
internal class MetricsPayload(
    val countEvents: List<MetricsRequest.PostMetricsRequest.CountEvent>,
    val timerEvents: List<MetricsRequest.PostMetricsRequest.TimerEvent>
)
