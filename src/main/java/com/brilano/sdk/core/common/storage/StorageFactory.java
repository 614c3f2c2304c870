package com.brilano.sdk.core.common.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The SDK's cap database (counters, show-rule records, operation records) that RecordStore reads and writes. */
public class StorageFactory extends SQLiteOpenHelper {
    private static final String NAME = "brilano_caps.db";
    static final String COUNTERS = "counters";
    static final String RULES = "rules";
    static final String RECORDS = "records";
    private static volatile StorageFactory instance;

    private StorageFactory(Context context) {
        super(context, NAME, null, 1);
    }

    public static StorageFactory getInstance(Context context) {
        if (instance == null) {
            synchronized (StorageFactory.class) {
                if (instance == null) {
                    instance = new StorageFactory(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + COUNTERS + " (key TEXT, type TEXT, count INTEGER, time INTEGER, PRIMARY KEY (key, type))");
        db.execSQL("CREATE TABLE " + RULES + " (name TEXT, key TEXT, type INTEGER, count INTEGER, start_time INTEGER,"
                + " expire_time INTEGER, time INTEGER)");
        db.execSQL("CREATE TABLE " + RECORDS + " (name TEXT, app_id TEXT, zone TEXT, key TEXT, zone_key TEXT, sdk_tag TEXT,"
                + " filter TEXT, month INTEGER, day INTEGER, hour INTEGER, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
