/*
 * Reads and updates rows of one SQLite table of cache entries through the DatabaseManager held by
 * BaseDao. Each method fetches its database handle inside a synchronized block on this instance,
 * then queries or writes outside the lock. Every Throwable is caught, so callers get null, false,
 * 0 or an empty list instead of an exception. findRecord and pollMedianRecords map cursor columns
 * into CacheEntry objects. touchRecord stamps the current time into the column whose value at the
 * median row pollMedianRecords uses as its delete argument.
 */
package com.belrenor.cache5;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.datastore.CacheEntry;

import java.util.ArrayList;

public final class CacheRecordStore extends BaseDao {

    /**
     * Declared volatile so an assignment made on one thread is seen by reads on other threads.
     */
    public static volatile CacheRecordStore instance;

    /**
     * Hands the manager to BaseDao, which exposes it as dbManager for the handle lookups below.
     */
    public CacheRecordStore(DatabaseManager databaseManager) {
        super(databaseManager);
    }

    /** Returns the single record for this key, or null if none. */
    public final CacheEntry findRecord(String targetKey) {
        CacheEntry findRecord = null;
        Cursor findKey = null;
        try {
            SQLiteDatabase sqLiteDatabase;
            // Only the handle lookup holds the lock; the query itself runs unsynchronized.
            synchronized (this) {
                sqLiteDatabase = dbManager.readableDb();
            }
            // Selects every column of rows matching selection decode(31826) with targetKey as its
            // single argument. Only the first row is read, so duplicate keys yield just the first
            // match.
            findKey = sqLiteDatabase.query(StringDecoder.decode(31825), null,
                    StringDecoder.decode(31826), new String[]{targetKey}, null, null, null);
            if (findKey.moveToNext()) {
                findRecord = new CacheEntry();
                // The key is copied from the argument, not read back from the row.
                findRecord.key = targetKey;
                findRecord.filePath =
                        findKey.getString(findKey.getColumnIndex(StringDecoder.decode(31828)));
                findRecord.version =
                        findKey.getInt(findKey.getColumnIndex(StringDecoder.decode(31829)));
                findRecord.size =
                        findKey.getLong(findKey.getColumnIndex(StringDecoder.decode(31830)));
                findRecord.createdAt =
                        findKey.getLong(findKey.getColumnIndex(StringDecoder.decode(31831)));
                findKey.getLong(findKey.getColumnIndex(StringDecoder.decode(8549)));
                // cachedBytes comes from the file on disk, not the table. File.length() is 0 for a
                // missing file, and a null path also gives 0.
                findRecord.cachedBytes = findRecord.filePath != null ? new java.io.File(findRecord.filePath).length() : 0;
                findKey.close();
            }
            if (findKey != null) {
                findKey.close();
            }
        } catch (Throwable th) {
            if (findKey != null) {
                findKey.close();
            }
            // A failed query or column read returns null, the same result as no match, so callers
            // cannot tell the two apart.
            return null;
        }
        return findRecord;
    }

    public final boolean hasRecord(String targetKey) {
        // A null or empty key returns false without touching the database.
        if (TextUtils.isEmpty(targetKey)) {
            return false;
        }
        Cursor findKey = null;
        try {
            SQLiteDatabase sqLiteDatabase;
            synchronized (this) {
                sqLiteDatabase = dbManager.readableDb();
            }
            // Projects only column decode(5190), since only the row count is used.
            findKey = sqLiteDatabase.query(StringDecoder.decode(31825), new String[]{StringDecoder.decode(5190)}, StringDecoder.decode(31826), new String[]{targetKey}, null, null, null);
            // A null cursor or zero rows means absent. Any positive count, including duplicates,
            // means present.
            if (findKey == null || findKey.getCount() <= 0) {
                if (findKey != null) {
                    findKey.close();
                }
                return false;
            }
            findKey.close();
            return true;
        }
        catch (Throwable th) {
            if (findKey != null) {
                findKey.close();
            }
            // Errors read as absent.
            return false;
        }
    }

    /**
     * Returns column decode(31827) of the first row of an unordered query, or 0 when the table is
     * empty or the query fails. Without an order clause, which row comes first is up to SQLite.
     */
    public final long getFirstValue() {
        long j = 0;
        Cursor rawQuery = null;
        try {
            SQLiteDatabase sqLiteDatabase;
            synchronized (this) {
                sqLiteDatabase = dbManager.readableDb();
            }
            rawQuery = sqLiteDatabase.query(StringDecoder.decode(31825), new String[]{StringDecoder.decode(31827)}, null, null, null, null, null);
            if (rawQuery.moveToNext()) {
                j = rawQuery.getLong(0);
                rawQuery.close();
            }
            if (rawQuery != null) {
                rawQuery.close();
            }
        }
        catch (Throwable th) {
            th.getMessage();
            if (rawQuery != null) {
                rawQuery.close();
            }
        }
        return j;
    }

    /**
     * Sets timestamp column decode(8549) of the matching rows to the current wall-clock
     * milliseconds. Empty keys are ignored, a key with no row updates nothing, and errors are
     * swallowed.
     */
    public final void touchRecord(String targetKey) {
        if (TextUtils.isEmpty(targetKey)) {
            return;
        }
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(StringDecoder.decode(8549), Long.valueOf(System.currentTimeMillis()));
            String decode = StringDecoder.decode(31832);
            SQLiteDatabase sqLiteDatabase;
            synchronized (this) {
                // Writes take the writable handle; the reads above use the readable one.
                sqLiteDatabase = dbManager.writableDb();
            }
            sqLiteDatabase.update(StringDecoder.decode(31825), contentValues, decode, new String[]{targetKey});
        } catch (Throwable th) {
        }
    }

    /** Reads the rows from the median position onwards, then deletes them by that row's timestamp. */
    public final ArrayList pollMedianRecords() {
        ArrayList medianRecords = new ArrayList();
        Cursor cursor = null;
        try {
            SQLiteDatabase sqLiteDatabase;
            synchronized (this) {
                sqLiteDatabase = dbManager.readableDb();
            }
            // Reads every column, sorted by order clause decode(31833); the median position below
            // depends on this order.
            cursor = sqLiteDatabase.query(StringDecoder.decode(31825), null, null, null, null, null, StringDecoder.decode(31833));
            // The start position is round((count + 1) / 2) - 1. For 4 rows, round(2.5) = 3, so
            // position 2 (the third row). For 5 rows, round(3.0) = 3, again position 2. For 1 row
            // it is position 0. An empty table or a failed move returns the empty list.
            if (cursor.getCount() <= 0 || !cursor.moveToPosition(((int) Math.round(((((double) cursor.getCount()) * 1.0d) + 1.0d) / 2.0d)) - 1)) {
                if (cursor != null) {
                    cursor.close();
                }
                return medianRecords;
            }
            // The median row's timestamp is captured before the loop moves the cursor, so the
            // delete uses this one value.
            long j = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(8549)));
            // The do-while includes the median row itself and then every later row.
            do {
                CacheEntry cacheEntry = new CacheEntry();
                cacheEntry.key = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(5190)));
                cacheEntry.filePath = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(31828)));
                cacheEntry.version = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(31829)));
                cacheEntry.size = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(31830)));
                cacheEntry.createdAt = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(31831)));
                cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(8549)));
                medianRecords.add(cacheEntry);
            } while (cursor.moveToNext());
            try {
                // The delete calls BaseDao's writableDb() directly, outside the synchronized
                // block, with the median timestamp as its only argument. Which rows it removes
                // depends on selection decode(31834).
                writableDb().delete(StringDecoder.decode(31825), StringDecoder.decode(31834), new String[]{String.valueOf(j)});
            } catch (Throwable th) {
                th.getMessage();
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable th2) {
            th2.getMessage();
            if (cursor != null) {
                cursor.close();
            }
        }
        return medianRecords;
    }
}
