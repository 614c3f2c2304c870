/*
 * Stores analytics events in a SQLite table and reads, flags and deletes them. Every method locks
 * on the shared SQLiteOpenHelper, opens a database, closes it with use when done and wraps the
 * work in runCatching, so callers get a Result instead of an exception. Response bodies and
 * headers are encrypted with the event id on insert and decrypted with the row's id on read, so a
 * row's id must stay as inserted for its blobs to be read back. Flag updates and deletes go
 * through ListUtils.forEachBatch, with one SQL statement per batch.
 */
package io.bidmachine.analytics.internal.database

import android.content.ContentValues
import android.database.sqlite.SQLiteOpenHelper
import com.SigL360
import io.bidmachine.analytics.internal.C.Event
import io.bidmachine.analytics.internal.util.BlobCipher
import io.bidmachine.analytics.internal.util.ListUtils
import kotlin.io.use

internal class EventDao(private val helper: SQLiteOpenHelper) {

    companion object

    /**
     * tag and selectionArgs bind, in that order, to the placeholders of the fixed selection; a
     * limit of 50 is passed as "50", and null means no limit.
     */
    fun queryWithLimit(tag: String, selectionArgs: String, limit: Int?): Result<List<Event>> {
        val selection = SigL360.d(93923)
        val args = arrayOf(tag, selectionArgs)
        return queryEvents(selection, args, limit?.toString())
    }

    fun queryByFilter(tag: String, selectionArgs: String): Result<List<Event>> {
        return queryWithLimit(tag, selectionArgs, null)
    }

    fun markNotSent(events: List<Event>?): Result<Unit> = updateFlag(false, events)

    /**
     * Passes no event list; in updateFlag a null batch gives a null selection, which SQLite
     * applies to every row.
     */
    fun resetAll(): Result<Unit> = updateFlag(false, null)

    fun deleteEvents(events: List<Event>?): Result<Unit> = synchronized(helper) {
        runCatching {
            helper.writableDatabase.use { database ->
                ListUtils.forEachBatch(events, database) { batch ->
                    val selection = batch?.let {
                        ListUtils.buildSelection(
                            it,
                            SigL360.d(93919)
                        )
                    }
                    val selectionArgs = batch?.map { it.id }?.let { ListUtils.toStringArray(it) }
                    database.delete(SigL360.d(93920), selection, selectionArgs)
                }
                Unit
            }
        }
    }

    fun deleteWhere(tag: String, ids: List<String>): Result<Unit> = synchronized(helper) {
        runCatching {
            helper.writableDatabase.use { database ->
                val placeholders = ListUtils.buildSelection(ids, SigL360.d(93925))
                val where = SigL360.d(93924) + placeholders
                // The tag must come first because it binds to the placeholder in the fixed prefix,
                // ahead of the id placeholders; ids ["a", "b"] give the arguments [tag, "a", "b"].
                val args = listOf(tag) + ids
                database.delete(SigL360.d(93920), where, ListUtils.toStringArray(args))
                Unit
            }
        }
    }

    fun markSent(events: List<Event>?): Result<Unit> = updateFlag(true, events)

    fun insert(event: Event): Result<Unit> = synchronized(helper) {
        runCatching {
            helper.writableDatabase.use { database ->
                val values = ContentValues().apply {
                    put(SigL360.d(745), event.id)
                    put(SigL360.d(53), event.tag)
                    put(SigL360.d(2735), event.timestamp)
                    put(SigL360.d(12025), event.section)
                    // The id is passed to the cipher for both blobs, so queryEvents must use the
                    // same id to decrypt them.
                    put(SigL360.d(184), BlobCipher.encrypt(event.response, event.id))
                    put(SigL360.d(210), BlobCipher.encrypt(event.responseHeaders, event.id))
                }
                database.insert(SigL360.d(93920), null, values)
                Unit
            }
        }
    }

    private fun updateFlag(value: Boolean, events: List<Event>?): Result<Unit> = synchronized(helper) {
        runCatching {
            helper.writableDatabase.use { database ->
                val values = ContentValues().apply {
                    // One ContentValues is shared by every batch, so each batch sets the same flag
                    // value.
                    put(SigL360.d(93922), value)
                }
                ListUtils.forEachBatch(events, database) { batch ->
                    val selection = batch?.let {
                        ListUtils.buildSelection(it, SigL360.d(93919))
                    }
                    val selectionArgs = batch?.map { it.id }?.let { ListUtils.toStringArray(it) }
                    database.update(SigL360.d(93920), values, selection, selectionArgs)
                }
                Unit
            }
        }
    }

    /**
     * Rows come back in the fixed sort order given to the query, and at most limit of them when a
     * limit is given.
     */
    private fun queryEvents(selection: String, selectionArgs: Array<String>?, limit: String?): Result<List<Event>> {
        val results = mutableListOf<Event>()
        synchronized(helper) {
            runCatching {
                helper.readableDatabase.use { database ->
                    database.query(
                        SigL360.d(93920),
                        arrayOf(
                            SigL360.d(745),
                            SigL360.d(53),
                            SigL360.d(2735),
                            SigL360.d(12025),
                            SigL360.d(184),
                            SigL360.d(210)
                        ),
                        selection,
                        selectionArgs,
                        null,
                        null,
                        SigL360.d(93921),
                        limit
                    ).use { cursor ->
                        while (cursor.moveToNext()) {
                            // Each row is read in its own runCatching, so a row that fails to read
                            // or decrypt is skipped and the rest are still returned.
                            runCatching {
                                val id = cursor.getString(0)
                                val tag = cursor.getString(1)
                                val timestamp = cursor.getLong(2)
                                val section = cursor.getString(3)
                                val response = cursor.getBlob(4)
                                val responseHeaders = cursor.getBlob(5)
                                // Column positions follow the projection above, while the Event
                                // constructor takes section before timestamp.
                                results += Event(
                                    id,
                                    tag,
                                    section,
                                    timestamp,
                                    BlobCipher.decrypt(response, id),
                                    BlobCipher.decrypt(responseHeaders, id)
                                )
                            }
                        }
                    }
                }
            }
        }
        // Database failures are ignored; whatever rows were read are returned
        return Result.success(results)
    }
}
