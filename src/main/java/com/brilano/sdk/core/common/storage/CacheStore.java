package com.brilano.sdk.core.common.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brilano.sdk.core.common.config2.BidResponse;
import com.brilano.sdk.core.common.config2.CacheRecord;
import com.brilano.sdk.core.common.config2.KeyCache;

/**
 * StoreManager's store, written from its calls: text values by key (put replaces, putAlt and
 * putKey keep a value already there) and bids by key and the bid's slot id, stored as the bid's
 * JSON. A bid handed in without a key is kept under its origin request id.
 */
public final class CacheStore {
    private final StorageFactory factory;

    private CacheStore(StorageFactory factory) {
        this.factory = factory;
    }

    public static CacheStore of(StorageFactory factory) {
        return new CacheStore(factory);
    }

    private void write(String key, String value, int conflict) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        values.put("time", System.currentTimeMillis());
        factory.getWritableDatabase().insertWithOnConflict(StorageFactory.VALUES, null, values, conflict);
    }

    public synchronized void put(String key, String value) {
        write(key, value, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized void putAlt(String key, String value) {
        write(key, value, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public synchronized void putKey(String key) {
        write(key, "", SQLiteDatabase.CONFLICT_IGNORE);
    }

    public synchronized CacheRecord fetch(String key) {
        Cursor cursor = factory.getReadableDatabase().query(StorageFactory.VALUES, new String[]{"value", "time"}, "key = ?",
                new String[]{key}, null, null, null);
        try {
            return cursor.moveToFirst() ? new CacheRecord(key, cursor.getString(0), cursor.getLong(1)) : null;
        } finally {
            cursor.close();
        }
    }

    public synchronized String readString(String key) {
        CacheRecord record = fetch(key);
        return record == null ? null : record.value;
    }

    public synchronized void submit(BidResponse bid) {
        submitForKey(bid.getOriginRequestId(), bid);
    }

    public synchronized void submitForKey(String key, BidResponse bid) {
        ContentValues values = new ContentValues();
        values.put("key", key == null ? "" : key);
        values.put("sub_key", bid.slotId == null ? "" : bid.slotId);
        values.put("value", bid.toJsonString());
        values.put("time", System.currentTimeMillis());
        factory.getWritableDatabase().replace(StorageFactory.BIDS, null, values);
    }

    public synchronized KeyCache fetchKeyCache(String key) {
        KeyCache cache = new KeyCache();
        Cursor cursor = factory.getReadableDatabase().query(StorageFactory.BIDS, new String[]{"sub_key", "value"}, "key = ?",
                new String[]{key}, null, null, null);
        try {
            while (cursor.moveToNext()) {
                BidResponse bid = BidResponse.fromJson(cursor.getString(1));
                if (bid != null) {
                    cache.put(cursor.getString(0), bid);
                }
            }
        } finally {
            cursor.close();
        }
        return cache;
    }
}
