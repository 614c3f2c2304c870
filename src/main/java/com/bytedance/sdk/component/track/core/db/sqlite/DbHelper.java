package com.bytedance.sdk.component.track.core.db.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The tracking cache's database (TaskDatabase's stored requests). Every call answers quietly when the database
 * can't be opened or the statement fails: insert/update/delete do nothing and query answers null.
 * The table's create statement is not in the tree, so onCreate makes none.
 */
public class DbHelper extends SQLiteOpenHelper {

    /** The file name is the project's own (none stands in the tree). */
    private static final String DB_NAME = "track_cache.db";

    private static volatile DbHelper instance;

    private DbHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    public static SQLiteDatabase getDatabase(Context context) {
        if (context == null) {
            return null;
        }
        if (instance == null) {
            synchronized (DbHelper.class) {
                if (instance == null) {
                    instance = new DbHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context);
                }
            }
        }
        try {
            return instance.getWritableDatabase();
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static void insert(Context context, String table, ContentValues values) {
        SQLiteDatabase db = getDatabase(context);
        if (db == null) {
            return;
        }
        try {
            db.insert(table, null, values);
        } catch (Throwable ignored) {
        }
    }

    public static void update(Context context, String table, ContentValues values, String whereClause, String[] whereArgs) {
        SQLiteDatabase db = getDatabase(context);
        if (db == null) {
            return;
        }
        try {
            db.update(table, values, whereClause, whereArgs);
        } catch (Throwable ignored) {
        }
    }

    public static void delete(Context context, String table, String whereClause, String[] whereArgs) {
        SQLiteDatabase db = getDatabase(context);
        if (db == null) {
            return;
        }
        try {
            db.delete(table, whereClause, whereArgs);
        } catch (Throwable ignored) {
        }
    }

    public static Cursor query(Context context, String table, String[] columns, String selection, String[] selectionArgs,
                               String groupBy, String having, String orderBy) {
        SQLiteDatabase db = getDatabase(context);
        if (db == null) {
            return null;
        }
        try {
            return db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
        } catch (Throwable e) {
            return null;
        }
    }
}
