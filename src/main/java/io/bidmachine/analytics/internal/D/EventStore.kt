/*
 * Implements EventRepository on top of a SQLite helper. Each AnalyticsEvent is converted to a
 * database Event through EventEntityMapper and handed to an EventDao that is built on first use.
 * Write methods return the DAO's Result unchanged. Read methods map the rows back to domain
 * events, and any mapping error is kept inside the Result instead of being thrown.
 */
package io.bidmachine.analytics.internal.D

import android.database.sqlite.SQLiteOpenHelper
import io.bidmachine.analytics.internal.database.EventDao
import io.bidmachine.analytics.internal.C.Event
import io.bidmachine.analytics.internal.C.EventEntityMapper
import io.bidmachine.analytics.internal.g.AnalyticsEvent

internal class EventStore(
    private val helper: SQLiteOpenHelper
) : EventRepository {

    /**
     * Built on first access, so creating the store does not touch the helper; lazy's default
     * synchronized mode gives a single DAO across threads.
     */
    private val dao by lazy { EventDao(helper) }

    // Преобразовать результат DAO в список доменных событий; ошибки остаются в Result
    private fun mapEvents(result: Result<List<Event>>): Result<List<AnalyticsEvent>> = runCatching {
        // getOrThrow rethrows a DAO failure inside runCatching, so it comes back as the same
        // failure; a mapper error on any row fails the whole list.
        result.getOrThrow().map { EventEntityMapper.toAnalyticsEvent(it) }
    }

    override fun insert(event: AnalyticsEvent): Result<Unit> =
        dao.insert(EventEntityMapper.toEvent(event))

    fun resetAll(): Result<Unit> = dao.resetAll()

    override fun query(column: String, value: String): Result<List<AnalyticsEvent>> =
        mapEvents(dao.queryByFilter(column, value))

    override fun queryWithLimit(column: String, value: String, maxCount: Int): Result<List<AnalyticsEvent>> =
        mapEvents(dao.queryWithLimit(column, value, maxCount))

    override fun deleteWhere(column: String, values: List<String>): Result<Unit> =
        dao.deleteWhere(column, values)

    override fun removeAll(events: List<AnalyticsEvent>): Result<Unit> =
        dao.markSent(events.map { EventEntityMapper.toEvent(it) })

    override fun updateAll(events: List<AnalyticsEvent>): Result<Unit> =
        dao.markNotSent(events.map { EventEntityMapper.toEvent(it) })

    override fun deleteAll(events: List<AnalyticsEvent>): Result<Unit> =
        dao.deleteEvents(events.map { EventEntityMapper.toEvent(it) })
}
