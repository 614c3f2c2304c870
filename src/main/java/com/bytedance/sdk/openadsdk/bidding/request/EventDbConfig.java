/*
 * Supplies the event engine with its table, file, path and database names. It lazily opens one
 * shared SQLiteDatabase from the app database helper. The secret and backup name are returned as
 * null.
 */
package com.bytedance.sdk.openadsdk.bidding.request;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.SigL360;
import com.bytedance.sdk.component.event.engine.db.DbConfig;
import com.bytedance.sdk.openadsdk.core.AppDatabase;

public class EventDbConfig implements DbConfig {

    public static final EventDbConfig INSTANCE = new EventDbConfig();

    /**
     * volatile for the double-checked lock in getDatabase. Once set, it is reused for any context
     * passed later.
     */
    private volatile SQLiteDatabase database;
    
    @Override
    public String getTableName() {
        return SigL360.d(53698);
    }

    @Override
    public String getDbFileName() {
        return SigL360.d(53699);
    }

    @Override
    public String getDbPath() {
        return SigL360.d(53700);
    }

    @Override
    public String getSecret() {
        return null;
    }

    @Override
    public SQLiteDatabase getDatabase(Context context) {
        if (database == null) {
            synchronized (this) {
                if (database == null) {
                    database = AppDatabase.getInstance(context).getHelper().openDatabase();
                }
            }
        }
        return database;
    }

    @Override
    public String getDbName() {
        return SigL360.d(53701);
    }

    @Override
    public String getBackupName() {
        return null;
    }
}
