/*
 * Gives callers one shared SQLite database and runs raw SQL text against it, reporting every
 * outcome as a map rather than by throwing. The map always holds a status (1 for success, 2 for
 * failure). Failures add an error message, and query success adds the rows as a list. getInstance
 * creates the single manager, and getDatabase opens connections through the open helper. execute,
 * executeUpdate and executeSafe all route writes through executeUpdate, while query reads rows and
 * turns each cell into a string. CacheFileDeleter calls back into query, so a file cleanup can be
 * triggered from execute.
 */
package com.mbridge.msdk.config.component.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.config.component.common.util.CommonUtils;
import com.mbridge.msdk.config.component.database.file.CacheFileDeleter;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.tools.LogUtil2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DatabaseManager {

    /**
     * Lazily created by getInstance and kept for the life of the process.
     */
    private static DatabaseManager instance;

    private final DatabaseOpenHelper helper;


    private DatabaseManager(Context context) {
        helper = new DatabaseOpenHelper(context);
    }

    /**
     * Synchronized so that concurrent first calls build one manager. The context is whatever
     * SdkController holds at that first call, and later calls reuse it.
     */
    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager(SdkController.getInstance().getContext());
        }
        return instance;
    }

    /**
     * Returns null instead of throwing when opening fails. Callers that dereference the result
     * rely on their own Throwable catch to turn that into a status-2 map.
     */
    public SQLiteDatabase getDatabase(boolean isWritable) {
        SQLiteDatabase database = null;
        try {
            if (isWritable) {
                database = helper.getWritableDatabase();
            } else {
                database = helper.getReadableDatabase();
            }
        } catch (Throwable e) {
            LogUtil2.logError(StringDecoder.decode(81366), e.getMessage());
        }
        return database;
    }

    /**
     * Runs the statement through executeUpdate and returns that map unchanged on any non-1 status.
     * On success, if the SQL contains the decoded marker, it hands the same SQL to
     * CacheFileDeleter after the statement has already run. Only then does it return a fresh map
     * holding status 1.
     */
    public Map<String, Object> execute(String sql) {
        final var result = new HashMap<String, Object>();
        if (TextUtils.isEmpty(sql)) {
            // Empty or null SQL fails fast with status 2 and a fixed decoded message, never
            // touching the database.
            result.put(CommonUtils.getConfigValue(StringDecoder.decode(395)), 2);
            result.put(CommonUtils.getConfigValue(StringDecoder.decode(1256)), StringDecoder.decode(81367));
            return result;
        }
        try {
            var updateResult = executeUpdate(sql);
            // Compares via Integer.valueOf(1).equals so that a missing or non-Integer status
            // counts as failure without a NullPointerException.
            if (!Integer.valueOf(1).equals(updateResult.get(CommonUtils.getConfigValue(StringDecoder.decode(395))))) {
                return updateResult;
            }
            if (sql.contains(StringDecoder.decode(22963))) {
                new CacheFileDeleter().deleteCachedFiles(sql);
            }
            result.put(CommonUtils.getConfigValue(StringDecoder.decode(395)), 1);
        } catch (Throwable e) {
            LogUtil2.logError(StringDecoder.decode(81366), e.getMessage());
            result.put(CommonUtils.getConfigValue(StringDecoder.decode(395)), 2);
            result.put(CommonUtils.getConfigValue(StringDecoder.decode(1256)), e.getMessage());
        }
        return result;
    }

    /**
     * Executes one statement with execSQL on a writable connection; no rows are returned. If
     * getDatabase returned null, the resulting NullPointerException is caught below and reported
     * as status 2 with its message.
     */
    public Map<String, Object> executeUpdate(String sql) {
        final var result = new HashMap<String, Object>();
        if (TextUtils.isEmpty(sql)) {
            result.put(CommonUtils.getConfigValue(StringDecoder.decode(395)), 2);
            result.put(CommonUtils.getConfigValue(StringDecoder.decode(1256)), StringDecoder.decode(81367));
            return result;
        }
        try {
            var database = getDatabase(true);
            database.execSQL(sql);
            result.put(CommonUtils.getConfigValue(StringDecoder.decode(395)), 1);
        } catch (Throwable e) {
            LogUtil2.logError(StringDecoder.decode(81366), e.getMessage());
            result.put(CommonUtils.getConfigValue(StringDecoder.decode(395)), 2);
            result.put(CommonUtils.getConfigValue(StringDecoder.decode(1256)), e.getMessage());
        }
        return result;
    }

    /**
     * Wraps executeUpdate in one more catch. Because executeUpdate already catches Throwable, the
     * outer catch here only matters for errors raised outside its own try.
     */
    public Map<String, Object> executeSafe(String sql) {
        final var result = new HashMap<String, Object>();
        if (TextUtils.isEmpty(sql)) {
            result.put(CommonUtils.getConfigValue(StringDecoder.decode(395)), 2);
            result.put(CommonUtils.getConfigValue(StringDecoder.decode(1256)), StringDecoder.decode(81367));
            return result;
        }
        try {
            return executeUpdate(sql);
        } catch (Throwable e) {
            LogUtil2.logError(StringDecoder.decode(81366), e.getMessage());
            result.put(CommonUtils.getConfigValue(StringDecoder.decode(395)), 2);
            result.put(CommonUtils.getConfigValue(StringDecoder.decode(1256)), e.getMessage());
        }
        return result;
    }

    /**
     * Reads every row into a list of column-to-value maps. A query with no rows still succeeds,
     * returning status 1 and an empty list.
     */
    public Map<String, Object> query(String sql) {
        final var result = new HashMap<String, Object>();
        if (TextUtils.isEmpty(sql)) {
            result.put(CommonUtils.getConfigValue(StringDecoder.decode(395)), 2);
            result.put(CommonUtils.getConfigValue(StringDecoder.decode(1256)), StringDecoder.decode(81367));
            return result;
        }
        final var data = new ArrayList<Map<String, Object>>();
        // try-with-resources closes the cursor on every path. A null database throws inside the
        // resource expression and lands in the catch as status 2.
        try (var cursor = getDatabase(false).rawQuery(sql, null)) {
            if (cursor != null && cursor.getCount() > 0) {
                var columnNames = cursor.getColumnNames();
                while (cursor.moveToNext()) {
                    var rowMap = new HashMap<String, Object>();
                    for (String column : columnNames) {
                        // With duplicate column names, getColumnIndex resolves to one index and
                        // the later put overwrites the same key, so each row map holds at most one
                        // entry per name.
                        int index = cursor.getColumnIndex(column);
                        if (index == -1) {
                            continue;
                        }
                        switch (cursor.getType(index)) {
                            case Cursor.FIELD_TYPE_NULL -> {
                                rowMap.put(column, null);
                            }
                            // Numbers are stored as text: an INTEGER 42 becomes "42" and a FLOAT
                            // 1.5 becomes "1.5", so callers never receive Long or Double here.
                            case Cursor.FIELD_TYPE_INTEGER -> {
                                long longValue = cursor.getLong(index);
                                rowMap.put(column, String.valueOf(longValue));
                            }
                            case Cursor.FIELD_TYPE_FLOAT -> {
                                double doubleValue = cursor.getDouble(index);
                                rowMap.put(column, String.valueOf(doubleValue));
                            }
                            case Cursor.FIELD_TYPE_STRING -> {
                                var stringValue = cursor.getString(index);
                                rowMap.put(column, stringValue);
                            }
                            case Cursor.FIELD_TYPE_BLOB -> {
                                byte[] bytes = cursor.getBlob(index);
                                // BLOB bytes are decoded with the platform default charset, so
                                // binary content may not round-trip.
                                rowMap.put(column, new String(bytes));
                            }
                        }
                    }
                    data.add(rowMap);
                }
            }

            result.put(CommonUtils.getConfigValue(StringDecoder.decode(395)), 1);
            result.put(CommonUtils.getConfigValue(StringDecoder.decode(184)), data);
        } catch (Throwable e) {
            LogUtil2.logError(StringDecoder.decode(81366), e.getMessage());
            result.put(CommonUtils.getConfigValue(StringDecoder.decode(395)), 2);
            result.put(CommonUtils.getConfigValue(StringDecoder.decode(1256)), e.getMessage());
        }
        return result;
    }
}
