package com.bytedance.sdk.component.event.log.storage.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.StringDecoder;
import com.bytedance.sdk.component.event.log.model.EventEntry;

import java.util.List;

/**
 * Reads and writes the event engine's tables in the SDK's tracking database (the one that
 * track.core.db.sqlite.DbHelper opens). Every call answers quietly when the database can't be opened or the
 * statement fails. The statements the queues pass and the tables' create statements are hidden strings of the SDK.
 */
public class DbHelper {

    private static SQLiteDatabase open(Context context) {
        return com.bytedance.sdk.component.track.core.db.sqlite.DbHelper.getDatabase(context);
    }

    /** One row per entry, under the columns the queues read back: the id, the JSON content, not encrypted (0). */
    public static void insert(Context context, String table, List<EventEntry> entries) {
        SQLiteDatabase db = open(context);
        if (db == null || entries == null) {
            return;
        }
        for (EventEntry entry : entries) {
            try {
                ContentValues values = new ContentValues();
                values.put(StringDecoder.decode(745), entry.getId());
                values.put(StringDecoder.decode(1148), entry.getContent().toString());
                values.put(StringDecoder.decode(7655), 0);
                db.insert(table, null, values);
            } catch (Throwable ignored) {
            }
        }
    }

    public static void executeStatement(Context context, String table, String sql, String[] args) {
        SQLiteDatabase db = open(context);
        if (db == null) {
            return;
        }
        try {
            db.execSQL(sql, args);
        } catch (Throwable ignored) {
        }
    }

    public static void execSql(Context context, String sql) {
        SQLiteDatabase db = open(context);
        if (db == null) {
            return;
        }
        try {
            db.execSQL(sql);
        } catch (Throwable ignored) {
        }
    }

    public static Cursor query(Context context, String table, String[] columns, String selection, String[] selectionArgs,
                               String groupBy, String having, String limit) {
        SQLiteDatabase db = open(context);
        if (db == null) {
            return null;
        }
        try {
            return db.query(table, columns, selection, selectionArgs, groupBy, having, null, limit);
        } catch (Throwable e) {
            return null;
        }
    }
}
