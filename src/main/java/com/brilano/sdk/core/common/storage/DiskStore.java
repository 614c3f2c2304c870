package com.brilano.sdk.core.common.storage;

import android.content.ContentValues;
import android.database.Cursor;

import com.brilano.sdk.core.common.cache.CacheEntry2;

import java.util.ArrayList;
import java.util.List;

/**
 * DiskCache's record of cached files (uid, path, full length, size, version, last use), written
 * from its calls.
 */
public final class DiskStore {
    private static volatile DiskStore instance;
    private static final String[] COLUMNS = {"uid", "path", "length", "version"};
    private final StorageFactory factory;

    private DiskStore(StorageFactory factory) {
        this.factory = factory;
    }

    public static DiskStore getInstance(StorageFactory factory) {
        if (instance == null) {
            synchronized (DiskStore.class) {
                if (instance == null) {
                    instance = new DiskStore(factory);
                }
            }
        }
        return instance;
    }

    private static CacheEntry2 read(Cursor cursor) {
        return new CacheEntry2(cursor.getString(0), cursor.getString(1), cursor.getLong(2), cursor.getInt(3));
    }

    public synchronized CacheEntry2 get(String uid) {
        Cursor cursor = factory.getReadableDatabase().query(StorageFactory.FILES, COLUMNS, "uid = ?", new String[]{uid},
                null, null, null);
        try {
            return cursor.moveToFirst() ? read(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    public synchronized void markUsed(String uid) {
        ContentValues values = new ContentValues();
        values.put("used_time", System.currentTimeMillis());
        factory.getWritableDatabase().update(StorageFactory.FILES, values, "uid = ?", new String[]{uid});
    }

    public synchronized void save(String uid, String path, long length, long size, int version) {
        ContentValues values = new ContentValues();
        values.put("uid", uid);
        values.put("path", path);
        values.put("length", length);
        values.put("size", size);
        values.put("version", version);
        values.put("used_time", System.currentTimeMillis());
        factory.getWritableDatabase().replace(StorageFactory.FILES, null, values);
    }

    public synchronized void remove(String uid) {
        factory.getWritableDatabase().delete(StorageFactory.FILES, "uid = ?", new String[]{uid});
    }

    /** The total of the recorded sizes. */
    public synchronized long getTotalSize() {
        Cursor cursor = factory.getReadableDatabase().rawQuery("SELECT SUM(size) FROM " + StorageFactory.FILES, null);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /** Every recorded file, least recently used first. */
    public synchronized List<CacheEntry2> listEntries() {
        List<CacheEntry2> entries = new ArrayList<>();
        Cursor cursor = factory.getReadableDatabase().query(StorageFactory.FILES, COLUMNS, null, null, null, null, "used_time");
        try {
            while (cursor.moveToNext()) {
                entries.add(read(cursor));
            }
        } finally {
            cursor.close();
        }
        return entries;
    }
}
