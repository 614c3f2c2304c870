package com.belrenor.cache5;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.belrenor.cache2.CacheDbHelper;

/** The SDK's one database, opened through its shared open helper; the stores reach it through this. */
public final class DatabaseManager {
    private static volatile DatabaseManager instance;
    public final CacheDbHelper helper;

    private DatabaseManager(Context context) {
        this.helper = CacheDbHelper.getInstance(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    /** The manager made by the first call; later contexts are ignored. */
    public static DatabaseManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager(context);
                }
            }
        }
        return instance;
    }

    /** null when the database cannot be opened. */
    public final synchronized SQLiteDatabase readableDb() {
        return helper.getReadableDatabase();
    }

    /** null when the database cannot be opened. */
    public final synchronized SQLiteDatabase writableDb() {
        return helper.getWritableDatabase();
    }
}
