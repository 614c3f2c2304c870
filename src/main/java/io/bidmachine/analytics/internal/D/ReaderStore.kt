package io.bidmachine.analytics.internal.D

import io.bidmachine.analytics.internal.g.ReportEvent2

/** Where the readers' reports are kept. */
internal interface ReaderStore {
    fun insert(record: ReportEvent2): Result<Long>

    fun updateAll(record: List<ReportEvent2>): Result<Unit>

    fun update(record: ReportEvent2): Result<Unit>

    fun replaceAll(ids: List<String>, mirrors: List<ReportEvent2.SourceRequest>): Result<Unit>

    fun deleteAll(record: List<ReportEvent2>): Result<Unit>

    fun upsertAll(record: List<ReportEvent2>): Result<Unit>

    fun findByKey(eventId: String): Result<List<ReportEvent2>>

    fun findByKeyAndAttribute(eventId: String, record: ReportEvent2.SourceRequest): Result<ReportEvent2?>

    fun updateAttributes(eventId: String, attribute: List<ReportEvent2.SourceRequest>): Result<Unit>
}
