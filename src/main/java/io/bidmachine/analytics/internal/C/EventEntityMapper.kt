package io.bidmachine.analytics.internal.C

import io.bidmachine.analytics.internal.g.AnalyticsEvent

/** Converts between the domain [AnalyticsEvent] and the stored [Event]. */
internal object EventEntityMapper {

    fun toEvent(event: AnalyticsEvent): Event = Event(
        event.id,
        event.tag,
        event.section,
        event.timestamp,
        event.response.toByteArray(),
        event.responseHeaders.toByteArray()
    )

    fun toAnalyticsEvent(event: Event): AnalyticsEvent = AnalyticsEvent(
        event.id,
        event.tag,
        event.section,
        event.timestamp,
        String(event.response),
        String(event.responseHeaders)
    )
}
