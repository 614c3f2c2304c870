package com.belrenor.cache5;

import android.database.sqlite.SQLiteDatabase;

/** Base of the stores: each reaches the SDK database through the manager it was made with. */
public abstract class BaseDao {
    public final DatabaseManager dbManager;

    public BaseDao(DatabaseManager dbManager) {
        this.dbManager = dbManager;
    }

    public final synchronized SQLiteDatabase readableDb() {
        return dbManager.readableDb();
    }

    public final synchronized SQLiteDatabase writableDb() {
        return dbManager.writableDb();
    }
}
