/*
 * Base for table mappers: a subclass supplies a column-name-to-type map and a conversion from an
 * item to ContentValues, and this class turns them into a table-creation statement and single-row
 * inserts. tableName is fixed at construction and used by both paths and by subclasses.
 */
package com.ralnevan.insight.db.table;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.StringDecoder;
import com.ralnevan.insight.ApmLog;
import com.ralnevan.insight.IoUtils;
import com.ralnevan.insight.runtime.ErrorLogger;

import java.util.HashMap;
import java.util.Iterator;

public abstract class TableSchema<T> {

    protected final String tableName;

    private String idColumn = StringDecoder.decode(13105);

    public TableSchema(String name) {
        tableName = name;
    }

    /**
     * Each column is emitted as name, separator, type, separator; because the map is a HashMap,
     * the column order in the created table follows hash order, not insertion order.
     */
    public final void createTable(SQLiteDatabase database) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(13106));
            sb.append(tableName);
            sb.append(StringDecoder.decode(13107));
            HashMap<String, String> columnMap = columns();
            Iterator<String> iterator = columnMap.keySet().iterator();
            String key;
            while (iterator.hasNext()) {
                key = iterator.next();
                sb.append(key);
                sb.append(StringDecoder.decode(823));
                sb.append(columnMap.get(key));
                sb.append(StringDecoder.decode(587));
            }
            // drop the separator after the last column
            sb.delete(sb.length() - 1, sb.length());
            sb.append(StringDecoder.decode(323));
            database.execSQL(sb.toString());
        } catch (Throwable e) {
            // A failure runs IoUtils.ensureReady and is then logged under a fixed tag instead of
            // being rethrown, so a caller such as onCreate finishes even if no table was made.
            IoUtils.ensureReady();
            ErrorLogger.log(e, StringDecoder.decode(7660));
        }
    }

    /**
     * A null database or item is ignored, and insert errors are only logged; the row id returned
     * by insert is discarded.
     */
    public void insertRow(SQLiteDatabase database, T t) {
        if (database == null || t == null) {
            return;
        }
        try {
            database.insert(tableName, null, toContentValues(t));
        } catch (Throwable e) {
            ApmLog.logError(e);
        }
    }

    public abstract ContentValues toContentValues(T t);

    public abstract HashMap<String, String> columns();
}
