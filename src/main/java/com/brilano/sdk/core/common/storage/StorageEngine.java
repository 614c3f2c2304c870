package com.brilano.sdk.core.common.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brilano.sdk.core.common.cache.CacheEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * DailyCache's event log: insert queues an event row, commit writes the queued rows in one
 * transaction. DayResetTask reads back today's rows and drops older ones.
 */
public final class StorageEngine {
    private final StorageFactory factory;
    private final List<ContentValues> pending = new ArrayList<>();

    private StorageEngine(StorageFactory factory) {
        this.factory = factory;
    }

    public static StorageEngine create(StorageFactory factory) {
        return new StorageEngine(factory);
    }

    public synchronized void insert(CacheEntry entry) {
        ContentValues values = new ContentValues();
        values.put("key", entry.getKey());
        values.put("name", entry.getName());
        values.put("data", entry.getData());
        values.put("code", entry.getCode());
        values.put("tag", entry.getTag());
        values.put("time", System.currentTimeMillis());
        pending.add(values);
    }

    public synchronized void commit() {
        SQLiteDatabase db = factory.getWritableDatabase();
        db.beginTransaction();
        try {
            for (ContentValues values : pending) {
                db.insert(StorageFactory.EVENTS, null, values);
            }
            db.setTransactionSuccessful();
            pending.clear();
        } finally {
            db.endTransaction();
        }
    }

    /** The written events from the given time on, oldest first. */
    public synchronized List<CacheEntry> loadSince(long time) {
        List<CacheEntry> entries = new ArrayList<>();
        Cursor cursor = factory.getReadableDatabase().query(StorageFactory.EVENTS, new String[]{"key", "name", "data", "code", "tag"},
                "time >= ?", new String[]{String.valueOf(time)}, null, null, "time");
        try {
            while (cursor.moveToNext()) {
                CacheEntry entry = new CacheEntry();
                entry.setKey(cursor.getString(0));
                entry.setName(cursor.getString(1));
                entry.setData(cursor.getString(2));
                entry.setCode(cursor.getInt(3));
                entry.setTag(cursor.getString(4));
                entries.add(entry);
            }
        } finally {
            cursor.close();
        }
        return entries;
    }

    public synchronized void deleteBefore(long time) {
        factory.getWritableDatabase().delete(StorageFactory.EVENTS, "time < ?", new String[]{String.valueOf(time)});
    }
}
