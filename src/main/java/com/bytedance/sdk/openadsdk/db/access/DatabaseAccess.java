package com.bytedance.sdk.openadsdk.db.access;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.bytedance.sdk.component.track.core.db.sqlite.DbHelper;

/**
 * Table access for the SDK's DAOs (EventDao) on the SDK's database (the one track.core.db.sqlite.DbHelper opens);
 * each call answers quietly on failure, as DbHelper's do.
 */
public class DatabaseAccess {

    public static Cursor query(Context context, String table, String[] columns, String selection, String[] selectionArgs,
                               String groupBy, String having, String orderBy) {
        return DbHelper.query(context, table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    public static void insert(Context context, String table, ContentValues values) {
        DbHelper.insert(context, table, values);
    }

    public static void update(Context context, String table, ContentValues values, String whereClause, String[] whereArgs) {
        DbHelper.update(context, table, values, whereClause, whereArgs);
    }

    public static void delete(Context context, String table, String whereClause, String[] whereArgs) {
        DbHelper.delete(context, table, whereClause, whereArgs);
    }
}
