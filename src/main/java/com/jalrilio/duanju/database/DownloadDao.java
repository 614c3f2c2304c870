/*
 * Data access for the download records table, built on the DBHelper singleton. Each data method
 * holds this DAO's lock and opens the writable database. Exceptions from the query or write itself
 * are logged through MLog and turned into a neutral result: 0, false, null, or an empty or partial
 * list. Rows are written either whole by insertOrUpdateDownload or partly by the two update
 * methods keyed by url, and query results become DownloadEntry objects through
 * cursorToDownloadEntry.
 */
package com.jalrilio.duanju.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.StringDecoder;
import com.jalrilio.duanju.database.table.DownloadEntry;
import com.jalrilio.duanju.other.MLog;

import java.util.ArrayList;
import java.util.List;

public class DownloadDao {
    private static final String TAG = "DownloadDao";
    private static volatile DownloadDao instance;

    private DownloadDao() {

    }

    /**
     * Looks up each column by name, so column order in the query does not matter. If any column is
     * missing, getColumnIndexOrThrow throws and the whole row maps to null, which the query
     * methods skip or return as-is.
     */
    private DownloadEntry cursorToDownloadEntry(Cursor cursor) {
        try {
            DownloadEntry downloadEntry = new DownloadEntry();
            downloadEntry.setUrl(cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode(97))));
            downloadEntry.setTitle(cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode(4631))));
            downloadEntry.setEpisode(cursor.getInt(cursor.getColumnIndexOrThrow(StringDecoder.decode(14633))));
            downloadEntry.setEpisodeId(cursor.getInt(cursor.getColumnIndexOrThrow(StringDecoder.decode(14634))));
            downloadEntry.setSeriesId(cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode(14635))));
            downloadEntry.setThumbnailUrl(cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode(14636))));
            downloadEntry.setDataInfo(cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode(14637))));
            downloadEntry.setStatus(cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode(2512))));
            downloadEntry.setProgress(cursor.getFloat(cursor.getColumnIndexOrThrow(StringDecoder.decode(3537))));
            downloadEntry.setDownloadedBytes(cursor.getLong(cursor.getColumnIndexOrThrow(StringDecoder.decode(14638))));
            downloadEntry.setTotalBytes(cursor.getLong(cursor.getColumnIndexOrThrow(StringDecoder.decode(14639))));
            downloadEntry.setErrorMessage(cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode(256))));
            downloadEntry.setDownloadSpeed(cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode(14640))));
            downloadEntry.setCreateTime(cursor.getLong(cursor.getColumnIndexOrThrow(StringDecoder.decode(14641))));
            downloadEntry.setUpdateTime(cursor.getLong(cursor.getColumnIndexOrThrow(StringDecoder.decode(8549))));
            return downloadEntry;
        } catch (Exception e) {
            MLog.errorTagged(StringDecoder.decode(14643), StringDecoder.decode(14642) + e);
            return null;
        }
    }

    public static DownloadDao getInstance() {
        if (instance == null) {
            synchronized (DownloadDao.class) {
                if (instance == null) {
                    instance = new DownloadDao();
                }
            }
        }

        return instance;
    }

    /**
     * A null where clause deletes every row. The deleted count is discarded, and a failed delete
     * is only logged.
     */
    public void clearAllDownloads() {
        synchronized (this) {
            SQLiteDatabase db = DBHelper.getInstance().getWritableDatabase();
            try {
                db.delete(StringDecoder.decode(14645), null, null);
            } catch (Exception e) {
                MLog.errorTagged(StringDecoder.decode(14643), StringDecoder.decode(14644) + e);
            }
        }
    }

    public boolean deleteDownload(String url) {
        synchronized (this) {
            if (url == null) {
                return false;
            }

            SQLiteDatabase db = DBHelper.getInstance().getWritableDatabase();
            int deletedRows = 0;
            try {
                // The url goes in as a bound selection argument, not joined into the where text.
                deletedRows = db.delete(
                    StringDecoder.decode(14645),
                    StringDecoder.decode(14647),
                    new String[]{url}
                );
            } catch (Exception e) {
                MLog.errorTagged(StringDecoder.decode(14643), StringDecoder.decode(14646) + url + e);
                return false;
            }

            // A return of false means either that no row matched the url or that the delete threw.
            return deletedRows > 0;
        }
    }

    /**
     * Writes every field of the entry as one row. updateTime is stamped first, so the caller's
     * object carries the same time as the stored row. CONFLICT_REPLACE removes any row that
     * clashes on a unique constraint before inserting, so fields that are null in the entry
     * replace the stored values instead of keeping them.
     */
    public long insertOrUpdateDownload(DownloadEntry downloadEntry) {
        synchronized (this) {
            if (downloadEntry == null || downloadEntry.getUrl() == null) {
                // 0 marks rejected input. insertWithOnConflict itself returns -1 on failure, so
                // only a positive id means a row was written.
                return 0L;
            }

            long rowId = 0L;
            try {
                SQLiteDatabase db = DBHelper.getInstance().getWritableDatabase();
                if (db == null) {
                    MLog.errorTagged(StringDecoder.decode(14643), StringDecoder.decode(14649));
                    return 0L;
                }

                // The entry is changed here, so its updateTime moves even if the insert below
                // fails.
                downloadEntry.setUpdateTime(System.currentTimeMillis());
                ContentValues values = new ContentValues();
                values.put(StringDecoder.decode(97), downloadEntry.getUrl());
                values.put(StringDecoder.decode(4631), downloadEntry.getTitle());
                values.put(StringDecoder.decode(14633), downloadEntry.getEpisode());
                values.put(StringDecoder.decode(14634), downloadEntry.getEpisodeId());
                values.put(StringDecoder.decode(14635), downloadEntry.getSeriesId());
                values.put(StringDecoder.decode(14636), downloadEntry.getThumbnailUrl());
                values.put(StringDecoder.decode(14637), downloadEntry.getDataInfo());
                values.put(StringDecoder.decode(2512), downloadEntry.getStatus());
                values.put(StringDecoder.decode(3537), downloadEntry.getProgress());
                values.put(StringDecoder.decode(14638), downloadEntry.getDownloadedBytes());
                values.put(StringDecoder.decode(14639), downloadEntry.getTotalBytes());
                values.put(StringDecoder.decode(256), downloadEntry.getErrorMessage());
                values.put(StringDecoder.decode(14640), downloadEntry.getDownloadSpeed());
                values.put(StringDecoder.decode(14641), downloadEntry.getCreateTime());
                values.put(StringDecoder.decode(8549), downloadEntry.getUpdateTime());
                rowId = db.insertWithOnConflict(
                    StringDecoder.decode(14645),
                    null,
                    values,
                    SQLiteDatabase.CONFLICT_REPLACE
                );
            } catch (Exception e) {
                MLog.errorTagged(StringDecoder.decode(14643), StringDecoder.decode(14648) + downloadEntry.getUrl());
            }

            return rowId;
        }
    }

    public boolean isEmpty() {
        synchronized (this) {
            SQLiteDatabase db = DBHelper.getInstance().getWritableDatabase();
            Cursor cursor = null;
            try {
                // Reads an int from column 0 of the first row and treats 0 as empty. A null
                // cursor, no row, or an exception also report empty. For example, a query that
                // throws reads as true rather than as an error.
                cursor = db.rawQuery(StringDecoder.decode(14651), null);

                if (cursor != null && cursor.moveToFirst()) {
                    int count = cursor.getInt(0);
                    return count == 0;
                }
                return true;
            } catch (Exception e) {
                MLog.errorTagged(StringDecoder.decode(14643), StringDecoder.decode(14650) + e);
                return true;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * The inner finally closes the cursor before the outer catch runs, so an exception partway
     * through the loop still frees the cursor. A row that fails to map is skipped without ending
     * the loop: 3 rows with one bad row give a list of 2.
     */
    public List<DownloadEntry> queryAllDownloads() {
        synchronized (this) {
            List<DownloadEntry> downloadList = new ArrayList<>();

            try {
                SQLiteDatabase db = DBHelper.getInstance().getWritableDatabase();
                // If there is no database, the empty list is returned without querying.
                if (db == null) return downloadList;

                Cursor cursor = null;
                try {
                    String sql = StringDecoder.decode(14652);
                    cursor = db.rawQuery(sql, null);

                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            DownloadEntry entry = cursorToDownloadEntry(cursor);
                            if (entry != null) {
                                downloadList.add(entry);
                            }
                        } while (cursor.moveToNext());
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }

            } catch (Exception e) {
                // 出错时返回已读取到的记录
                MLog.errorTagged(StringDecoder.decode(14643), "queryAllDownloads: " + e);
            }

            return downloadList;
        }
    }

    /**
     * Returns null for a null url, no matching row, a row that fails to map, or a query exception,
     * so callers cannot tell these cases apart.
     */
    public DownloadEntry queryDownloadByUrl(String url) {
        synchronized (this) {
            DownloadEntry downloadEntry = null;
            if (url == null) {
                return null;
            }

            SQLiteDatabase db = DBHelper.getInstance().getWritableDatabase();
            Cursor cursor = null;
            try {
                String sql = StringDecoder.decode(14654);
                cursor = db.rawQuery(sql, new String[]{url});

                // Only the first row is mapped; any further matching rows are ignored.
                if (cursor != null && cursor.moveToFirst()) {
                    downloadEntry = cursorToDownloadEntry(cursor);
                }
            } catch (Exception e) {
                MLog.errorTagged(StringDecoder.decode(14643), StringDecoder.decode(14653) + url);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            return downloadEntry;
        }
    }

    /**
     * Uses the same loop as queryAllDownloads, with status bound as the only query argument. A
     * null status returns an empty list without opening a query.
     */
    public List<DownloadEntry> queryDownloadsByStatus(String status) {
        synchronized (this) {
            List<DownloadEntry> downloadList = new ArrayList<>();
            if (status == null) {
                return downloadList;
            }

            SQLiteDatabase db = DBHelper.getInstance().getWritableDatabase();
            Cursor cursor = null;
            try {
                String sql = StringDecoder.decode(14655);
                cursor = db.rawQuery(sql, new String[]{status});

                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        DownloadEntry entry = cursorToDownloadEntry(cursor);
                        if (entry != null) {
                            downloadList.add(entry);
                        }
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                MLog.errorTagged(StringDecoder.decode(14643), StringDecoder.decode(14656) + status + StringDecoder.decode(1555) + e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            return downloadList;
        }
    }

    /**
     * Changes only progress, downloaded bytes, status, speed and updateTime, and leaves every
     * other column as stored. Unlike insertOrUpdateDownload, it never creates a row, so a url with
     * no record returns false.
     */
    public boolean updateDownloadProgress(
        String url, float progress, long downloadedBytes, String status, String speed) {
        synchronized (this) {
            if (url == null) {
                return false;
            }

            SQLiteDatabase db = DBHelper.getInstance().getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(StringDecoder.decode(3537), progress);
            values.put(StringDecoder.decode(14638), downloadedBytes);
            values.put(StringDecoder.decode(2512), status);
            values.put(StringDecoder.decode(14640), speed);
            // The stored updateTime moves forward here, but no in-memory DownloadEntry is touched,
            // so a cached entry keeps its old time.
            values.put(StringDecoder.decode(8549), System.currentTimeMillis());

            int updatedRows = 0;
            try {
                updatedRows = db.update(
                    StringDecoder.decode(14645),
                    values,
                    StringDecoder.decode(14647),
                    new String[]{url}
                );
            } catch (Exception e) {
                MLog.errorTagged(StringDecoder.decode(14643), StringDecoder.decode(14657) + url + e);
                return false;
            }

            return updatedRows > 0;
        }
    }

    /**
     * Sets status, error message and updateTime for the row with this url. ContentValues keeps
     * null values, so a null status or error is stored as SQL NULL and clears the old value.
     */
    public boolean updateDownloadStatus(String url, String status, String error) {
        synchronized (this) {
            if (url == null) {
                return false;
            }

            SQLiteDatabase db = DBHelper.getInstance().getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(StringDecoder.decode(2512), status);
            values.put(StringDecoder.decode(256), error);
            values.put(StringDecoder.decode(8549), System.currentTimeMillis());

            int updatedRows = 0;
            try {
                updatedRows = db.update(
                    StringDecoder.decode(14645),
                    values,
                    StringDecoder.decode(14647),
                    new String[]{url}
                );
            } catch (Exception e) {
                MLog.errorTagged(StringDecoder.decode(14643), StringDecoder.decode(14658) + url + e);
                return false;
            }

            // True only when at least one row matched the url. False covers both an unknown url
            // and an update that threw.
            return updatedRows > 0;
        }
    }
}
