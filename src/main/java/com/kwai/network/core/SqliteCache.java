/*
 * Stores queued items as rows of a SQLite table reached through a LaunchEvent helper, with one
 * process-wide instance created lazily. Each row holds an item's uuid and its JSON text. add and
 * addAll insert rows, peek reads a limited batch back as KeyValueItem objects, removeByIds and
 * deleteByKey delete rows by key, and size reads a single long. Public methods and private helpers
 * all lock the same instance, which Java lets a thread re-enter, so database work from different
 * threads does not interleave. Database errors are reported through Logger4 and swallowed.
 */
package com.kwai.network.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.SigL360;
import com.kuaishou.commercial.utility.ioc.ServiceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SqliteCache implements EventQueue {
    /**
     * Volatile so that the double-checked test in getInstance sees a fully built cache.
     */
    public static volatile SqliteCache instance;

    public static SqliteCache getInstance() {
        if (instance == null) {
            synchronized (SqliteCache.class) {
                if (instance == null) {
                    instance = new SqliteCache();
                }
            }
        }
        return instance;
    }

    public EventBase database;

    public SqliteCache() {
        // The database helper is built once, with the context from ServiceManager, when the
        // singleton is first requested.
        database = new LaunchEvent(ServiceManager.getContext(), LaunchEvent.defaultVersion);
    }

    public static final String[] columns = new String[] {SigL360.d(61675)};
    public final JsonConverter2 converter = new JsonConverter2();

    /**
     * Accepts only KeyValueItem. Any other object makes the cast throw, and the calling insert
     * catches and reports that.
     */
    public ContentValues toValues(Object t) {
        KeyValueItem item = (KeyValueItem) t;
        Logger4.logInfo(SigL360.d(76929), SigL360.d(76934) + item.uuid);
        ContentValues values = new ContentValues();
        values.put(SigL360.d(76926), item.uuid);
        values.put(SigL360.d(76927), item.json.toString());
        return values;
    }

    /**
     * Reads the first column of the first row as a long. An empty result makes getLong throw, and
     * any error returns 0.
     */
    private long count() {
        synchronized (SqliteCache.this) {
            Cursor cursor = null;
            try {
                SQLiteDatabase db = this.database.getReadableDatabase();
                String from = SigL360.d(76924);
                cursor = db.query(from, columns, null, null, null, null, null);
                cursor.moveToFirst();
                return cursor.getLong(0);
            } catch (Exception e) {
                Logger4.reportException(e);
            } finally {
                IoUtils.closeQuietly(cursor);
            }
            return 0;
        }
    }

    private List<Object> queryBatch(int batch) {
        String sql = SigL360.d(76925);
        synchronized (SqliteCache.this) {
            List<Object> result = new ArrayList<>();
            Cursor cursor = null;
            try {
                // This text is passed in the limit argument of query, so batch caps how many rows
                // come back.
                String orderBy = sql + batch;
                SQLiteDatabase db = this.database.getReadableDatabase();
                String table = SigL360.d(76924);
                String[] columns = new String[] {SigL360.d(76926), SigL360.d(76927)};
                cursor = db.query(table, columns, null, null, null, null, null, orderBy);
                // A row whose JSON fails to parse is skipped, and a failure in one row does not
                // stop the rest. If the query itself fails, the rows collected so far are
                // returned.
                while (cursor.moveToNext()) {
                    try {
                        KeyValueItem item = fromCursor(cursor);
                        if (item != null) {
                            result.add(item);
                        }
                    } catch (Exception e) {
                        Logger4.reportException(e);
                    }
                }
            } catch (Exception e2) {
                Logger4.reportException(e2);
            } finally {
                IoUtils.closeQuietly(cursor);
            }
            return result;
        }
    }

    private void insertOne(Object t) {
        synchronized (SqliteCache.this) {
            String message = SigL360.d(76928) + t;
            Logger4.logInfo(SigL360.d(76929), message);
            try {
                SQLiteDatabase db = this.database.getReadableDatabase();
                String from = SigL360.d(76924);
                ContentValues values = toValues(t);
                // SQLiteDatabase.insert reports a failed insert by returning -1 rather than
                // throwing, and that result is not checked.
                db.insert(from, null, values);
            } catch (Exception e) {
                Logger4.reportException(e);
            }
        }
    }

    private void deleteRow(String key) {
        synchronized (SqliteCache.this) {
            String message = SigL360.d(76930) + key;
            Logger4.logInfo(SigL360.d(76929), message);
            try {
                SQLiteDatabase db = this.database.getReadableDatabase();
                String table = SigL360.d(76924);
                String selection = SigL360.d(76931);
                String[] selectionArgs = new String[] {key};
                db.delete(table, selection, selectionArgs);
            } catch (Exception e) {
                Logger4.reportException(e);
            }
        }
    }

    private void writeAll(List<Object> list) {
        synchronized (SqliteCache.this) {
            String message = SigL360.d(76932) + list.size();
            Logger4.logInfo(SigL360.d(76929), message);
            SQLiteDatabase db = null;
            try {
                db = this.database.getReadableDatabase();
                // All inserts share one transaction. If any of them throws, such as a cast failure
                // in toValues, setTransactionSuccessful is skipped and endTransaction rolls back
                // the whole batch.
                db.beginTransaction();
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    Object t = it.next();
                    db.insert(SigL360.d(76924), null, toValues(t));
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                Logger4.reportException(e);
            } finally {
                if (db != null) {
                    try {
                        db.endTransaction();
                    } catch (Exception e2) {
                        Logger4.reportException(e2);
                    }
                }
            }
        }
    }

    private void removeAll(List<String> list) {
        synchronized (SqliteCache.this) {
            String message = SigL360.d(76933) + list.size();
            Logger4.logInfo(SigL360.d(76929), message);
            SQLiteDatabase db = null;
            try {
                db = this.database.getReadableDatabase();
                db.beginTransaction();
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    // deleteByKey re-enters this instance's lock, and deleteRow catches its own
                    // errors, so one failed delete does not roll back the others.
                    deleteByKey(key);
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                Logger4.reportException(e);
            } finally {
                if (db != null) {
                    try {
                        db.endTransaction();
                    } catch (Exception e2) {
                        Logger4.reportException(e2);
                    }
                }
            }
        }
    }

    public KeyValueItem fromCursor(Cursor cursor) {
        synchronized (this) {
            // Column 0 is the uuid and column 1 the JSON, matching the order of the columns array
            // in queryBatch.
            String uuid = cursor.getString(0);
            String jsonString = cursor.getString(1);
            KeyValueItem result;
            try {
                JSONObject json = new JSONObject(jsonString);
                result = new KeyValueItem(uuid, json);
            } catch (JSONException e) {
                Logger4.reportException(e);
                // A row with invalid JSON yields null, which queryBatch leaves out of the batch.
                result = null;
            }
            return result;
        }
    }

    @Override
    public synchronized void add(Object obj) {
        insertOne(obj);
    }

    @Override
    public void clear() {
    }

    @Override
    public synchronized void removeByIds(List list) {
        removeAll(list);
    }

    public synchronized void deleteByKey(String key) {
        deleteRow(key);
    }

    @Override
    public synchronized void addAll(List list) {
        writeAll(list);
    }

    @Override
    public synchronized List peek(int n) {
        return queryBatch(n);
    }

    /**
     * This always returns an empty list and deletes nothing. Rows leave only through removeByIds or
     * deleteByKey.
     */
    @Override
    public List<KeyValueItem> remove(int n) {
        return Collections.emptyList();
    }

    @Override
    public synchronized long size() {
        return count();
    }
}
