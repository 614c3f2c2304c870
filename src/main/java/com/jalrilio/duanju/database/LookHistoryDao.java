/*
 * Keeps a capped watch history in a SQLite table reached through the DBHelper singleton, with one
 * shared instance handed out by getInstance. Inserting first looks the entry's id up: a matching
 * row is deleted, otherwise a full list of exactly 50 rows loses the row at position 49, and then
 * the new row is written with replace-on-conflict. The read methods map cursor rows onto
 * LookHistoryEntry objects and treat three columns as optional. Every method except clearHistory
 * and getInstance locks on the shared instance, and insertHistory re-enters that lock when it
 * calls queryHistory and deleteHistory. The read methods catch their own failures, returning what
 * they read so far or null instead of throwing.
 */
package com.jalrilio.duanju.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.StringDecoder;
import com.jalrilio.duanju.database.table.LookHistoryEntry;

import java.util.ArrayList;

/**
 * 数据库历史记录操作
 */
public class LookHistoryDao {

    /**
     * Lazily created singleton; volatile makes a thread that skips the lock in getInstance see a
     * fully constructed object, not a half-built one.
     */
    private static volatile LookHistoryDao lookHistoryDao;

    /**
     * Private so getInstance is the only way in, which keeps one lock object for every
     * synchronized method below.
     */
    private LookHistoryDao() {
    }

    /**
     * Double-checked locking: the unlocked null test avoids locking once the instance exists, and
     * the second test inside the class lock stops two racing threads from each creating one.
     */
    public static LookHistoryDao getInstance() {
        if (lookHistoryDao == null) {
            synchronized (LookHistoryDao.class) {
                if (lookHistoryDao == null) {
                    lookHistoryDao = new LookHistoryDao();
                }
            }
        }
        return lookHistoryDao;
    }

    /**
     * 存储历史记录
     */
    public long insertHistory(LookHistoryEntry entry) {
        synchronized (this) {
            // A null entry returns 0 without touching the database, which callers can tell apart
            // from the -1 that insertWithOnConflict gives on failure.
            if (entry == null) {
                return 0;
            }
            DBHelper helper = DBHelper.getInstance();
            SQLiteDatabase db = helper.getWritableDatabase();
            Cursor cursor = null;
            try {
                // The entry id is put between two decoded fragments, so a row with the same id
                // makes the count positive.
                cursor = db.rawQuery(StringDecoder.decode(35700) + entry.getId() + StringDecoder.decode(435), new String[]{});
                if (cursor.getCount() > 0) {
                    Log.i(StringDecoder.decode(1369), StringDecoder.decode(35701));
                    // Removing the existing row means the insert below writes it afresh rather
                    // than adding a second copy; no trimming is needed here because the row count
                    // does not grow.
                    deleteHistory(entry);
                } else {
                    // queryHistory locks on this same instance; Java monitors are reentrant, so
                    // the nested call does not deadlock.
                    ArrayList<LookHistoryEntry> lookHistoryList = queryHistory();
                    Log.i(StringDecoder.decode(1369), StringDecoder.decode(35699) + lookHistoryList.size());
                    // 达到50条时删除第50条
                    if (lookHistoryList.size() == 50) {
                        // Trimming fires only at exactly 50 rows: index 49 is the last row in
                        // whatever order queryHistory's query returns, so 50 stored rows minus one
                        // plus the new row leaves 50.
                        LookHistoryEntry historyEntry = lookHistoryList.get(49);
                        deleteHistory(historyEntry);
                    }
                }
            } catch (Exception e) {

            } finally {
                // Closed in finally so the cursor is released whether the lookup succeeded or
                // threw; the insert that follows still runs either way.
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
            ContentValues contentValues = new ContentValues();
            // Each key is a column name and is read back with the same decoded value in
            // queryHistory and queryItemHistory, so a key changed here must change in both
            // readers.
            contentValues.put(StringDecoder.decode(745), entry.getId());
            contentValues.put(StringDecoder.decode(1284), entry.getVod_name());
            contentValues.put(StringDecoder.decode(1285), entry.getTheme());
            contentValues.put(StringDecoder.decode(35702), entry.getIcon_type());
            contentValues.put(StringDecoder.decode(14700), entry.getVod_pic());
            contentValues.put(StringDecoder.decode(35703), entry.getVod_isend());
            contentValues.put(StringDecoder.decode(35704), entry.getVod_total());
            contentValues.put(StringDecoder.decode(35705), entry.getVod_serial());
            contentValues.put(StringDecoder.decode(644), entry.getDuration());
            contentValues.put(StringDecoder.decode(1363), entry.getLook_position());
            contentValues.put(StringDecoder.decode(1360), entry.getCollection_id());
            contentValues.put(StringDecoder.decode(35706), entry.getCollection_order());
            contentValues.put(StringDecoder.decode(35707), entry.getIs_local());
            contentValues.put(StringDecoder.decode(35708), entry.getCollection_name());
            contentValues.put(StringDecoder.decode(35709), entry.getView_count());
            contentValues.put(StringDecoder.decode(35710), entry.getAudio_type());
            contentValues.put(StringDecoder.decode(28278), entry.getVod_tag());
            contentValues.put(StringDecoder.decode(9373), entry.getVod_type());
            contentValues.put(StringDecoder.decode(8549), entry.getUpdate_time());
            // Returns the new row id, or -1 on failure; the null-column argument only matters for
            // empty values, and all nineteen puts above always run.
            return db.insertWithOnConflict(StringDecoder.decode(35697), StringDecoder.decode(745), contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /**
     * 查询历史记录
     */
    public ArrayList<LookHistoryEntry> queryHistory() {
        synchronized (this) {
            // Created before the query so callers get an empty list, never null, when the table is
            // empty or the query fails.
            ArrayList<LookHistoryEntry> lookHistoryList = new ArrayList<>();
            DBHelper helper = DBHelper.getInstance();
            SQLiteDatabase db = helper.getWritableDatabase();
            Cursor cursor = null;
            try {
                cursor = db.rawQuery(StringDecoder.decode(35711), new String[]{});
                // moveToFirst is false for an empty result, which skips the whole block and
                // returns the empty list.
                if (cursor.moveToFirst()) {
                    // Column indexes are looked up once per query rather than per row; if a
                    // required column is missing its index is -1 and the getter throws, which the
                    // catch below swallows, leaving only the rows already added.
                    int columnId = cursor.getColumnIndex(StringDecoder.decode(745));
                    int columnName = cursor.getColumnIndex(StringDecoder.decode(1284));
                    int columnTheme = cursor.getColumnIndex(StringDecoder.decode(1285));
                    int columnPicUrl = cursor.getColumnIndex(StringDecoder.decode(14700));
                    int columnIconType = cursor.getColumnIndex(StringDecoder.decode(35702));
                    int columnIsEnd = cursor.getColumnIndex(StringDecoder.decode(35703));
                    int columnTotal = cursor.getColumnIndex(StringDecoder.decode(35704));
                    int columnLast = cursor.getColumnIndex(StringDecoder.decode(35705));
                    int columnDuration = cursor.getColumnIndex(StringDecoder.decode(644));
                    int columnPosition = cursor.getColumnIndex(StringDecoder.decode(1363));
                    int columnCollectionId = cursor.getColumnIndex(StringDecoder.decode(1360));
                    int columnCollectionName = cursor.getColumnIndex(StringDecoder.decode(35708));
                    int columnCollectionOrder = cursor.getColumnIndex(StringDecoder.decode(35706));
                    int columnIsLocal = cursor.getColumnIndex(StringDecoder.decode(35707));
                    int columnViewCount = cursor.getColumnIndex(StringDecoder.decode(35709));
                    int columnUpdateTime = cursor.getColumnIndex(StringDecoder.decode(8549));
                    do {
                        LookHistoryEntry downloadEntity = new LookHistoryEntry();
                        downloadEntity.setId(cursor.getInt(columnId));
                        downloadEntity.setVod_name(cursor.getString(columnName));
                        downloadEntity.setTheme(cursor.getString(columnTheme));
                        downloadEntity.setVod_pic(cursor.getString(columnPicUrl));
                        downloadEntity.setIcon_type(cursor.getInt(columnIconType));
                        downloadEntity.setVod_isend(cursor.getInt(columnIsEnd));
                        downloadEntity.setVod_total(cursor.getInt(columnTotal));
                        downloadEntity.setVod_serial(cursor.getInt(columnLast));
                        downloadEntity.setLook_position(cursor.getLong(columnPosition));
                        downloadEntity.setDuration(cursor.getLong(columnDuration));
                        downloadEntity.setCollection_id(cursor.getInt(columnCollectionId));
                        downloadEntity.setCollection_name(cursor.getString(columnCollectionName));
                        downloadEntity.setCollection_order(cursor.getInt(columnCollectionOrder));
                        downloadEntity.setIs_local(cursor.getInt(columnIsLocal));
                        downloadEntity.setView_count(cursor.getInt(columnViewCount));
                        // These three columns are looked up on each row and applied only when
                        // present, since getColumnIndex gives -1 for an absent column; a table
                        // without them still loads, with those fields left unset.
                        int columnAudioType = cursor.getColumnIndex(StringDecoder.decode(35710));
                        if (columnAudioType != -1) {
                            downloadEntity.setAudio_type(cursor.getInt(columnAudioType));
                        }
                        int columnShortTag = cursor.getColumnIndex(StringDecoder.decode(28278));
                        if (columnShortTag != -1) {
                            downloadEntity.setVod_tag(cursor.getString(columnShortTag));
                        }
                        int columnShortType = cursor.getColumnIndex(StringDecoder.decode(9373));
                        if (columnShortType != -1) {
                            downloadEntity.setVod_type(cursor.getInt(columnShortType));
                        }
                        // Read last, after the optional columns, to complete the entry before it
                        // is added.
                        downloadEntity.setUpdate_time(cursor.getLong(columnUpdateTime));
                        lookHistoryList.add(downloadEntity);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {

            } finally {
                // Closing happens in finally so it runs after a normal loop end and after a caught
                // exception alike.
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Returned after the lock-guarded read; the list is newly built on each call.
            return lookHistoryList;
        }
    }

    /**
     * 查询单个历史记录
     */
    public LookHistoryEntry queryItemHistory(int vid) {
        synchronized (this) {
            DBHelper helper = DBHelper.getInstance();
            SQLiteDatabase db = helper.getWritableDatabase();
            Cursor cursor = null;
            LookHistoryEntry downloadEntity = null;
            try {
                // Only the query sits in the try; if rawQuery throws, cursor stays null and the
                // method returns null.
                cursor = db.rawQuery(StringDecoder.decode(35700) + vid + StringDecoder.decode(435), new String[]{});
            } catch (Exception e) {

            } finally {
                // The row is read inside the finally block, so it runs only when a cursor was
                // obtained.
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            downloadEntity = new LookHistoryEntry();
                            // Required columns use getColumnIndexOrThrow; a missing one throws
                            // after the entry was created, and the catch leaves the partly filled
                            // entry to be returned.
                            downloadEntity.setId(cursor.getInt(cursor.getColumnIndexOrThrow(StringDecoder.decode(745))));
                            downloadEntity.setVod_name(cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode(1284))));
                            downloadEntity.setTheme(cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode(1285))));
                            downloadEntity.setVod_pic(cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode(14700))));
                            downloadEntity.setIcon_type(cursor.getInt(cursor.getColumnIndexOrThrow(StringDecoder.decode(35702))));
                            downloadEntity.setVod_isend(cursor.getInt(cursor.getColumnIndexOrThrow(StringDecoder.decode(35703))));
                            downloadEntity.setVod_total(cursor.getInt(cursor.getColumnIndexOrThrow(StringDecoder.decode(35704))));
                            downloadEntity.setVod_serial(cursor.getInt(cursor.getColumnIndexOrThrow(StringDecoder.decode(35705))));
                            downloadEntity.setLook_position(cursor.getLong(cursor.getColumnIndexOrThrow(StringDecoder.decode(1363))));
                            downloadEntity.setDuration(cursor.getLong(cursor.getColumnIndexOrThrow(StringDecoder.decode(644))));
                            downloadEntity.setCollection_id(cursor.getInt(cursor.getColumnIndexOrThrow(StringDecoder.decode(1360))));
                            downloadEntity.setCollection_name(cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode(35708))));
                            downloadEntity.setCollection_order(cursor.getInt(cursor.getColumnIndexOrThrow(StringDecoder.decode(35706))));
                            downloadEntity.setIs_local(cursor.getInt(cursor.getColumnIndexOrThrow(StringDecoder.decode(35707))));
                            downloadEntity.setView_count(cursor.getInt(cursor.getColumnIndexOrThrow(StringDecoder.decode(35709))));
                            int columnAudioType = cursor.getColumnIndex(StringDecoder.decode(35710));
                            if (columnAudioType != -1) {
                                downloadEntity.setAudio_type(cursor.getInt(columnAudioType));
                            }
                            int columnShortTag = cursor.getColumnIndex(StringDecoder.decode(28278));
                            if (columnShortTag != -1) {
                                downloadEntity.setVod_tag(cursor.getString(columnShortTag));
                            }
                            int columnShortType = cursor.getColumnIndex(StringDecoder.decode(9373));
                            if (columnShortType != -1) {
                                downloadEntity.setVod_type(cursor.getInt(columnShortType));
                            }
                            downloadEntity.setUpdate_time(cursor.getLong(cursor.getColumnIndexOrThrow(StringDecoder.decode(8549))));
                        }
                    } catch (Exception e) {

                    } finally {
                        try {
                            // The inner finally closes the cursor whether the row was read fully,
                            // partly or not at all.
                            cursor.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
            // Null when the query failed or no row matched vid.
            return downloadEntity;
        }
    }

    /**
     * 删除所有历史记录
     */
    public void clearHistory() {
        // Unlike the other data methods, this runs without locking the instance, so it can overlap
        // an insert or query on another thread.
        DBHelper helper = DBHelper.getInstance();
        SQLiteDatabase db = helper.getWritableDatabase();
        db.delete(StringDecoder.decode(35697), "", new String[]{});
    }

    /**
     * 删除历史记录某一条
     */
    public void deleteHistory(LookHistoryEntry entry) {
        synchronized (this) {
            DBHelper helper = DBHelper.getInstance();
            SQLiteDatabase db = helper.getWritableDatabase();
            // Uses the same id-between-fragments pattern as insertHistory's lookup; entry must be
            // non-null because getId is called on it, and the deleted-row count is discarded.
            db.delete(StringDecoder.decode(35697), StringDecoder.decode(35698) + entry.getId() + StringDecoder.decode(435), new String[]{});
        }
    }

    /**
     * 删除历史记录某一条
     */
    public void deleteHistoryById(int id) {
        synchronized (this) {
            DBHelper helper = DBHelper.getInstance();
            SQLiteDatabase db = helper.getWritableDatabase();
            // Same delete as deleteHistory, taking the raw id so callers need no LookHistoryEntry.
            db.delete(StringDecoder.decode(35697), StringDecoder.decode(35698) + id + StringDecoder.decode(435), new String[]{});
        }
    }

    /**
     * 更新历史记录某一条
     */
    public void updateHistory(int viewCount, int id) {
        synchronized (this) {
            DBHelper helper = DBHelper.getInstance();
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            // Only this one column changes; it uses the same key that insertHistory fills from
            // getView_count, so the rest of the row is kept.
            values.put(StringDecoder.decode(35709), viewCount);
            String whereClause = StringDecoder.decode(35698) + id + StringDecoder.decode(435);
            // whereArgs is null because the id is already inlined in whereClause; a missing id
            // updates nothing and raises no error.
            db.update(StringDecoder.decode(35697), values, whereClause, null);
        }
    }
}
