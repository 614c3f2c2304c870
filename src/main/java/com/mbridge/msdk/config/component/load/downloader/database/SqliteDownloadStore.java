/*
 * Keeps DownloadRecord rows in one SQLite table. Every insert, update, query and delete runs as a
 * Runnable on the given Handler, so database work happens on that handler's thread in queue order.
 * Each runnable opens the writable database on first use through the open helper and keeps it in a
 * shared volatile field for later tasks. Inserts go to the front of the queue, while the other
 * operations queue normally. Exceptions are logged and swallowed, so callers learn of a failed
 * lookup only through query, whose callback then gets null.
 */
package com.mbridge.msdk.config.component.load.downloader.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.StringDecoder;
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.config.component.load.downloader.utils.IoUtils;
import com.mbridge.msdk.foundation.tools.LogUtil2;

public class SqliteDownloadStore implements DownloadStore {

    private final Handler handler;

    private final String tableName;

    private final DatabaseOpenHelper openHelper;

    /**
     * Shared by all posted tasks. It is opened on first use and never closed in this class.
     */
    private volatile SQLiteDatabase database;

    public SqliteDownloadStore(Handler handler, DatabaseOpenHelper openHelper) {
        this.handler = handler;
        this.openHelper = openHelper;
        // The table name is inserted into the ContentValues calls and appended into the raw SQL of
        // query and both remove methods.
        tableName = StringDecoder.decode(22963);
    }

    @Override
    public void insert2(final DownloadRecord downloadRecord) {
        // postAtFrontOfQueue runs this insert ahead of tasks already waiting, so an update or
        // query posted earlier still runs after the row exists.
        handler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                String TAG = StringDecoder.decode(22960);
                // getWritableDatabase may create or upgrade the database, so calling it here keeps
                // that work on the handler thread rather than the caller's.
                if (IoUtils.isNull(database)) {
                    database = openHelper.getWritableDatabase();
                }
                // If the database is null or closed, the record is dropped without any log entry.
                if (!IoUtils.isNull(database) && database.isOpen()) {
                    try {
                        // The single insert is wrapped in a transaction. If
                        // setTransactionSuccessful is not reached, the endTransaction in the
                        // finally block rolls it back.
                        database.beginTransaction();
                        database.insert(tableName, null, DownloadRecord.toContentValues(downloadRecord));
                        database.setTransactionSuccessful();

                    } catch (Exception e) {
                        LogUtil2.log(TAG, e.getMessage());
                    } finally {
                        try {
                            // This check matters because endTransaction throws when no transaction
                            // is open, for example when beginTransaction itself failed.
                            if (database.inTransaction()) {
                                database.endTransaction();
                            }
                        } catch (Throwable throwable) {
                            LogUtil2.log(TAG, throwable.getMessage());
                        }
                    }
                }
            }
        });
    }

    @Override
    public void update2(final DownloadRecord downloadRecord, final String downloadUrl) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (IoUtils.isNull(database)) {
                    database = openHelper.getWritableDatabase();
                }
                if (!IoUtils.isNull(database) && database.isOpen()) {
                    try {
                        // Overwrites all nine columns of the rows that match the decoded where
                        // clause. Its two arguments are the record's getUrl value (the tag field)
                        // and downloadUrl. The count of changed rows is ignored, so a non-matching
                        // update passes silently.
                        database.update(
                                tableName, DownloadRecord.toContentValues(downloadRecord),
                                StringDecoder.decode(22961), new String[]{downloadRecord.getUrl(), downloadUrl}
                        );
                    } catch (Exception ex) {
                        String msg = ex.getMessage();

                        LogUtil2.log(StringDecoder.decode(22960), msg);
                    }
                }
            }
        });
    }

    @Override
    public void update3(final String previous, final String current, final DownloadRecord downloadRecord) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (IoUtils.isNull(database)) {
                    database = openHelper.getWritableDatabase();
                }
                if (!IoUtils.isNull(database) && database.isOpen()) {
                    try {
                        // Uses the same where clause as update2, but both arguments come from the
                        // caller as previous and current, in that order.
                        database.update(
                                tableName,
                                DownloadRecord.toContentValues(downloadRecord),
                                StringDecoder.decode(22961),
                                new String[]{previous, current}
                        );
                    } catch (Exception ex) {
                        String msg = ex.getMessage();

                        LogUtil2.log(StringDecoder.decode(22960), msg);
                    }
                }
            }
        });
    }

    @Override
    public void query(final String downloadUrl, final String filePath, final QueryCallback queryCallback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Both SQL fragments come from StringDecoder. The statement is built as prefix,
                // then table name, then suffix, and takes two bound arguments.
                String suffix = StringDecoder.decode(22958);
                String prefix = StringDecoder.decode(22959);

                if (IoUtils.isNull(database)) {
                    database = openHelper.getWritableDatabase();
                }

                if (!IoUtils.isNull(database) && database.isOpen()) {
                    String querySql = new StringBuilder(prefix)
                            .append(tableName)
                            .append(suffix)
                            .toString();

                    Cursor cursor = null;
                    DownloadRecord record = null;
                    try {
                        // downloadUrl and filePath are bound as parameters in that order, not
                        // spliced into the SQL text.
                        cursor = database.rawQuery(querySql, new String[]{downloadUrl, filePath});

                        // moveToFirst guards against an empty result before fromCursor is called.
                        // When several rows match, only the first becomes a record.
                        if (cursor != null && cursor.moveToFirst()) {
                            record = DownloadRecord.fromCursor(cursor);
                        }
                    } catch (Exception e) {
                        // Stack traces print only when MBridgeConstans.DEBUG is set. Either way,
                        // record stays null and the finally block reports it.
                        if (MBridgeConstans.DEBUG) {
                            e.printStackTrace();
                        }
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                        // The callback is told even when the lookup failed
                        if (queryCallback != null) queryCallback.onResult(record);
                    }
                } else {
                    // An unavailable database also answers the callback, with null, on the handler
                    // thread.
                    if (IoUtils.isNotNull(queryCallback)) queryCallback.onResult(null);
                }
            }
        });
    }

    @Override
    public void remove(final String filePath) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // This suffix takes a single bound argument, filePath, unlike the two-argument
                // suffix used by query and the other remove.
                String suffix = StringDecoder.decode(22962);
                String prefix = StringDecoder.decode(8585);

                if (IoUtils.isNull(database)) {
                    database = openHelper.getWritableDatabase();
                }

                if (!IoUtils.isNull(database) && database.isOpen()) {
                    try {
                        String sql = new StringBuilder(prefix).append(tableName)
                                .append(suffix)
                                .toString();
                        database.execSQL(sql, new Object[]{filePath});
                    } catch (Exception ex) {
                        String msg = ex.getMessage();

                        LogUtil2.log(StringDecoder.decode(22960), msg);
                    }
                }
            }
        });
    }

    @Override
    public void remove(final String previous, final String current) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Uses the same suffix as query, with previous and current bound to its two
                // parameters.
                String suffix = StringDecoder.decode(22958);
                String prefix = StringDecoder.decode(8585);

                if (IoUtils.isNull(database)) {
                    database = openHelper.getWritableDatabase();
                }
                if (!IoUtils.isNull(database) && database.isOpen()) {
                    try {
                        String sql = new StringBuilder(prefix).append(tableName)
                                .append(suffix)
                                .toString();
                        // execSQL returns nothing, so there is no way to tell whether any row was
                        // deleted.
                        database.execSQL(sql, new Object[]{previous, current});
                    } catch (Exception ex) {
                        String msg = ex.getMessage();

                        LogUtil2.log(StringDecoder.decode(22960), msg);
                    }
                }
            }
        });
    }
}
