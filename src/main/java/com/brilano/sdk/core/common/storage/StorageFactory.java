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
    /** DailyCache's event rows (StorageEngine), DiskCache's cached files (DiskStore), StoreManager's values and bids (CacheStore). */
    static final String EVENTS = "events";
    static final String FILES = "files";
    static final String VALUES = "kv";
    static final String BIDS = "bids";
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
        db.execSQL("CREATE TABLE " + EVENTS + " (key TEXT, name TEXT, data TEXT, code INTEGER, tag TEXT, time INTEGER)");
        db.execSQL("CREATE TABLE " + FILES + " (uid TEXT PRIMARY KEY, path TEXT, length INTEGER, size INTEGER, version INTEGER,"
                + " used_time INTEGER)");
        db.execSQL("CREATE TABLE " + VALUES + " (key TEXT PRIMARY KEY, value TEXT, time INTEGER)");
        db.execSQL("CREATE TABLE " + BIDS + " (key TEXT, sub_key TEXT, value TEXT, time INTEGER, PRIMARY KEY (key, sub_key))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
