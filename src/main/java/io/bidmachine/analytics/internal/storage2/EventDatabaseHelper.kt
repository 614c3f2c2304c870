/*
 * Opens the events database at schema version 2. Any version change, up or down, drops the
 * existing tables, runs two extra statements and then the creation statements, so stored rows are
 * lost rather than migrated.
 */
package io.bidmachine.analytics.internal.storage2

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.SigL360
import kotlin.io.use

internal class EventDatabaseHelper(context: Context) : SQLiteOpenHelper(context, SigL360.d(12047), null, 2) {

    override fun onCreate(database: SQLiteDatabase) {
        database.execSQL(SigL360.d(12053))
        database.execSQL(SigL360.d(12054))
    }

    override fun onUpgrade(database: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        dropAllTables(database)
        database.execSQL(SigL360.d(12055))
        database.execSQL(SigL360.d(12056))
        onCreate(database)
    }

    override fun onDowngrade(database: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        onUpgrade(database, oldVersion, newVersion)
    }

    private fun dropAllTables(database: SQLiteDatabase): Result<Unit> = runCatching {
        // Reads table names through a filtered query and drops every one except two excluded
        // names; each drop runs in its own runCatching, so one failure does not stop the rest.
        database.query(
            SigL360.d(12048),
            arrayOf(SigL360.d(53)),
            SigL360.d(12049),
            arrayOf(SigL360.d(12050)),
            null, null, null
        ).use { cursor ->
            while (cursor.moveToNext()) {
                runCatching {
                    val tableName = cursor.getString(0)
                    if (tableName != SigL360.d(12051) && tableName != SigL360.d(12048)) {
                        database.execSQL(SigL360.d(12052) + tableName)
                    }
                }
            }
        }
    }

    companion object
}
