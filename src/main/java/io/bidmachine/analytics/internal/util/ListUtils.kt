package io.bidmachine.analytics.internal.util

import android.database.sqlite.SQLiteDatabase

/** Batched SQL over lists of rows: each batch stays under SQLite's limit of bound arguments. */
internal object ListUtils {

    private const val BATCH_SIZE = 500

    /** A null list runs the block once with a null batch (no selection: every row). */
    fun <T> forEachBatch(items: List<T>?, database: SQLiteDatabase, block: (List<T>?) -> Unit) {
        if (items == null) {
            block(null)
            return
        }
        database.beginTransaction()
        try {
            items.chunked(BATCH_SIZE).forEach { block(it) }
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /** "column IN (?,?,...)" with one placeholder per item. */
    fun buildSelection(items: List<*>, column: String): String =
        items.joinToString(separator = ",", prefix = "$column IN (", postfix = ")") { "?" }

    fun toStringArray(items: List<String>): Array<String> = items.toTypedArray()

    fun toSelectionArgs(items: List<String>): Array<String> = items.toTypedArray()
}
