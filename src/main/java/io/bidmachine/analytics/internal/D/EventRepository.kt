package io.bidmachine.analytics.internal.D

import io.bidmachine.analytics.internal.g.AnalyticsEvent

/** Where analytics events are kept until they are sent. */
internal interface EventRepository {
    fun insert(event: AnalyticsEvent): Result<Unit>

    fun query(column: String, value: String): Result<List<AnalyticsEvent>>

    fun queryWithLimit(column: String, value: String, maxCount: Int): Result<List<AnalyticsEvent>>

    fun deleteWhere(column: String, values: List<String>): Result<Unit>

    fun removeAll(events: List<AnalyticsEvent>): Result<Unit>

    fun updateAll(events: List<AnalyticsEvent>): Result<Unit>

    fun deleteAll(events: List<AnalyticsEvent>): Result<Unit>
}
