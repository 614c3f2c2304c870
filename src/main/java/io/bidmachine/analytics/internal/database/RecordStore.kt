/*
 * Stores Record rows in one SQLite table reached through the given SQLiteOpenHelper, and reads
 * them back; every public method returns a Result rather than throwing. Every database access runs
 * inside synchronized(helper), so callers sharing this helper are serialized. Writes go through
 * toValues, which encodes two fields with BlobCipher, and queryRecords reverses that when reading.
 * findFirst, deleteByKeyAndList and deleteByKeyList encode their text arguments before binding
 * them. The enabled flag is changed in batches through updateEnabled, and resetAll clears it for
 * every row.
 */
package io.bidmachine.analytics.internal.database

import android.content.ContentValues
import android.database.sqlite.SQLiteOpenHelper
import com.StringDecoder
import io.bidmachine.analytics.internal.C.Record
import io.bidmachine.analytics.internal.util.BlobCipher
import io.bidmachine.analytics.internal.util.ListUtils

/**
 * Each operation gets a database from helper and closes it with use when that operation finishes.
 */
internal class RecordStore(private val helper: SQLiteOpenHelper) {

    /**
     * Shared by findByKey and findFirst. When selection, args and limit are null, no rows are
     * filtered and no row limit is applied. Rows are added to out in cursor order, so the orderBy
     * clause sets the order of the returned list.
     */
    private fun queryRecords(selection: String? = null, selectionArgs: Array<String>? = null, limit: String? = null): Result<List<Record>> {
        val out = mutableListOf<Record>()

        val read = synchronized(helper) {
            // Failures while opening or reading are kept and returned as a failure
            runCatching {
                helper.readableDatabase.use { db ->
                    val projection = arrayOf(
                        StringDecoder.decode(745),
                        StringDecoder.decode(53),
                        StringDecoder.decode(2735),
                        StringDecoder.decode(93927),
                        StringDecoder.decode(14494),
                        StringDecoder.decode(210),
                        StringDecoder.decode(93928)
                    )
                    val orderBy = StringDecoder.decode(93921)

                    db.query(StringDecoder.decode(93926), projection, selection, selectionArgs, /* groupBy = */ null, /* having = */ null, orderBy, limit).use { c ->
                        // A row that cannot be read is skipped
                        while (c.moveToNext()) runCatching {
                            // Indices 0 to 6 follow the order of the projection array, so adding
                            // or moving a column there needs the same change here.
                            val id = c.getString(0)
                            val actionType = c.getString(1)
                            val createdAt = c.getLong(2)
                            val recordTypeParam = c.getString(3)
                            val key = BlobCipher.decodeText(c.getString(4))
                            val valueRaw = c.getBlob(5)
                            val status = c.getInt(6)
                            // The row id is passed to decodeBlob, just as toValues passes the same
                            // id to encodeBlob.
                            val value = BlobCipher.decodeBlob(valueRaw, id)
                            // Any status other than 1, including 0, reads as disabled.
                            val enabled = status == 1

                            out += Record(id, actionType, createdAt, recordTypeParam, key, value, enabled)
                        }
                    }
                }
            }
        }

        // A failed open or read gives a failure rather than a shorter or empty list.
        return read.map { out }
    }

    /**
     * On success the Result holds the value SQLiteDatabase.insert returns: the new row id, or -1
     * when the insert fails without throwing.
     */
    fun insert(record: Record): Result<Long> = runCatching {
        synchronized(helper) {
            helper.writableDatabase.use { db ->
                db.insert(StringDecoder.decode(93926), null, record.toValues())
            }
        }
    }

    fun findByKey(key: String): Result<List<Record>> = queryRecords(
        selection = StringDecoder.decode(93930),
        selectionArgs = arrayOf(key)
    )

    /**
     * The two arguments fill placeholders in order, the key first and then the encoded value. Only
     * the first row in sort order is kept, and no match gives success with null.
     */
    fun findFirst(key: String, value: String): Result<Record?> = queryRecords(
        selection = "${StringDecoder.decode(93931)}$keyColumn",
        selectionArgs = arrayOf(key, BlobCipher.encodeText(value)),
    ).map { it.firstOrNull() }

    /**
     * The args list the key first and then the encoded values, matching the key clause followed by
     * the list clause from buildSelection. Changing one order without the other would bind values
     * to the wrong columns.
     */
    fun deleteByKeyAndList(key: String, values: List<String>): Result<Unit> = runCatching {
        val valuesEnc = values.map { BlobCipher.encodeText(it) }

        synchronized(helper) {
            helper.writableDatabase.use { db ->
                db.delete(
                    StringDecoder.decode(93926),
                    StringDecoder.decode(93932) + keyColumn + StringDecoder.decode(8582) +
                        ListUtils.buildSelection(valuesEnc, StringDecoder.decode(93933)),
                    ListUtils.toSelectionArgs(listOf(key) + valuesEnc)
                )
            }
        }
    }

    /**
     * Ids are bound as given, without encoding.
     */
    fun deleteByIds(ids: List<String>): Result<Unit> = runCatching {
        synchronized(helper) {
            helper.writableDatabase.use { db ->
                db.delete(
                    StringDecoder.decode(93926),
                    ListUtils.buildSelection(ids, StringDecoder.decode(93925)),
                    ListUtils.toSelectionArgs(ids)
                )
            }
        }
    }

    /**
     * Both delegate to updateEnabled with a non-null list, so only rows matching the listed
     * records' ids change.
     */
    fun disable(records: List<Record>) = updateEnabled(false, records)

    fun enable(records: List<Record>) = updateEnabled(true, records)

    // A null list updates every row
    private fun updateEnabled(enabled: Boolean, records: List<Record>?): Result<Unit> = runCatching {
        synchronized(helper) {
            helper.writableDatabase.use { db ->
                val values = ContentValues().apply {
                    // ContentValues stores a Boolean in SQLite as the integer 1 or 0.
                    put(StringDecoder.decode(93922), enabled)
                }

                // The same values object is reused for every batch. For a null batch, selection
                // and args are null, and SQLiteDatabase.update then changes every row.
                ListUtils.forEachBatch(records, db) { batch ->
                    db.update(
                        StringDecoder.decode(93926),
                        values,
                        batch?.let { ListUtils.buildSelection(it, StringDecoder.decode(93919)) },
                        batch?.map { it.id }?.let { ListUtils.toSelectionArgs(it) }
                    )
                }
            }
        }
    }

    /**
     * Rewrites every column from toValues in the row whose id equals record.id; an unknown id
     * changes nothing and still succeeds.
     */
    fun update(record: Record): Result<Unit> = runCatching {
        synchronized(helper) {
            helper.writableDatabase.use { db ->
                db.update(
                    StringDecoder.decode(93926),
                    record.toValues(),
                    StringDecoder.decode(22874),
                    arrayOf(record.id)
                )
            }
        }
    }

    /**
     * As in updateEnabled, a null batch leaves the where clause null, and SQLiteDatabase.delete
     * then removes every row.
     */
    fun deleteBatch(records: List<Record>): Result<Unit> = runCatching {
        synchronized(helper) {
            helper.writableDatabase.use { db ->
                ListUtils.forEachBatch(records, db) { batch ->
                    db.delete(
                        StringDecoder.decode(93926),
                        batch?.let { ListUtils.buildSelection(it, StringDecoder.decode(93919)) },
                        batch?.map { it.id }?.let { ListUtils.toSelectionArgs(it) },
                    )
                }
            }
        }
    }

    /**
     * Passing null makes updateEnabled clear the flag on all rows in one update.
     */
    fun resetAll(): Result<Unit> = updateEnabled(false, null)


    fun deleteByKeyList(keys: List<String>): Result<Unit> = runCatching {
        // The keys are encoded before binding, so the comparison is made on encoded text rather
        // than on the plain keys.
        val keys = keys.map { BlobCipher.encodeText(it) }

        synchronized(helper) {
            helper.writableDatabase.use { db ->
                db.delete(
                    StringDecoder.decode(93926),
                    ListUtils.buildSelection(keys, StringDecoder.decode(93934)),
                    ListUtils.toSelectionArgs(keys),
                )
            }
        }
    }

    /**
     * Column names match the projection in queryRecords. sourceRequest is encoded as text and
     * headers as a blob tied to the record's id, so the id must be set before writing.
     */
    private fun Record.toValues(): ContentValues = ContentValues().apply {
        put(StringDecoder.decode(745), id)
        put(StringDecoder.decode(53), type)
        put(StringDecoder.decode(2735), sentAt)
        put(StringDecoder.decode(93927), endpoint)
        put(StringDecoder.decode(14494), BlobCipher.encodeText(sourceRequest))
        put(StringDecoder.decode(210), BlobCipher.encodeBlob(headers, id))
        put(StringDecoder.decode(93928), payload)
    }

    /**
     * Decoded again on every access rather than cached.
     */
    private val keyColumn: String
        get() = StringDecoder.decode(93929)

    companion object

}
