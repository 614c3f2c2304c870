/*
 * Implements ReaderStore on top of SQLite. ReportEvent2 values are mapped to Record through
 * RecordMapper and passed to the database RecordStore, which is imported as RecordDao and built
 * lazily. Source requests passed on their own are turned into text with attributeToJson, the same
 * function toRecord uses, so they compare against the stored sourceRequest column.
 */
package io.bidmachine.analytics.internal.D

import android.database.sqlite.SQLiteOpenHelper
import io.bidmachine.analytics.internal.database.RecordStore as RecordDao
import io.bidmachine.analytics.internal.C.Record
import io.bidmachine.analytics.internal.C.RecordMapper
import io.bidmachine.analytics.internal.g.ReportEvent2

internal class RecordStore(
    private val helper: SQLiteOpenHelper
) : ReaderStore {

    private val dao by lazy { RecordDao(helper) }

    // Преобразовать результат DAO в список доменных моделей; ошибки остаются в Result
    private fun mapRecords(result: Result<List<Record>>): Result<List<ReportEvent2>> = runCatching {
        // A DAO failure is rethrown inside runCatching and returned as that failure; a mapping
        // error on any record fails the whole list.
        result.getOrThrow().map { RecordMapper.toEntity(it) }
    }

    override fun insert(record: ReportEvent2): Result<Long> {
        val result = RecordMapper.toRecord(record)
        return dao.insert(result)
    }

    override fun updateAll(record: List<ReportEvent2>): Result<Unit> {
        val result = record.map { RecordMapper.toRecord(it) }
        return dao.disable(result)
    }

    override fun update(record: ReportEvent2): Result<Unit> {
        val result = RecordMapper.toRecord(record)
        return dao.update(result)
    }

    fun getAll() = dao.resetAll()

    override fun replaceAll(
        ids: List<String>,
        mirrors: List<ReportEvent2.SourceRequest>
    ): Result<Unit> {
        // Two deletes run in order and stop at the first failure, which is returned; if deleting
        // by id fails, the key deletes are skipped, and this method does not undo the id deletes
        // if the second step fails.
        dao.deleteByIds(ids).getOrElse { return Result.failure(it) }
        val result = mirrors.map { RecordMapper.attributeToJson(it).toString() }
        dao.deleteByKeyList(result).getOrElse { return Result.failure(it) }
        return Result.success(Unit)
    }

    override fun deleteAll(record: List<ReportEvent2>): Result<Unit> {
        val result = record.map { RecordMapper.toRecord(it) }
        return dao.deleteBatch(result)
    }

    override fun upsertAll(record: List<ReportEvent2>): Result<Unit> {
        val result = record.map { RecordMapper.toRecord(it) }
        return dao.enable(result)
    }

    override fun findByKey(eventId: String): Result<List<ReportEvent2>> =
        mapRecords(dao.findByKey(eventId))

    override fun findByKeyAndAttribute(
        eventId: String,
        record: ReportEvent2.SourceRequest
    ): Result<ReportEvent2?> {
        val result = RecordMapper.attributeToJson(record).toString()
        // When nothing matches, the result is a success holding null; a DAO failure is rethrown
        // inside runCatching and returned as a failure.
        val found = dao.findFirst(eventId, result)
        return runCatching {
            found.getOrThrow()?.let { RecordMapper.toEntity(it) }
        }
    }

    override fun updateAttributes(eventId: String, attribute: List<ReportEvent2.SourceRequest>): Result<Unit> {
        // Each source request is turned into the same JSON text that toRecord stored, so it can
        // match rows for this eventId.
        val result = attribute.map { RecordMapper.attributeToJson(it).toString() }
        return dao.deleteByKeyAndList(eventId, result)
    }

}
