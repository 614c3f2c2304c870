/*
 * Saves one cache record by key as an upsert: an existing row for the key is updated, otherwise a
 * new row is inserted. The payload, state, start and end times are written along with a timestamp
 * of the moment the task runs.
 */
package com.belrenor.datastore;

import android.content.ContentValues;
import android.text.TextUtils;

import com.SigL360;
import com.belrenor.cache5.CacheRecordStore;

/**
 * Inserts or updates a cache record row.
 */
public final class RecordSaveTask implements Runnable {
    public final FileCacheManager store;
    public final String key;
    public final String payload;
    public final long start;
    public final long end;
    public final int state;

    public RecordSaveTask(FileCacheManager cacheManager, String recordKey, String recordPayload, long startTime,
                          long endTime, int recordState) {
        store = cacheManager;
        key = recordKey;
        payload = recordPayload;
        start = startTime;
        end = endTime;
        state = recordState;
    }

    @Override
    public final void run() {
        CacheRecordStore records = store.database;
        // The store's lock is held across hasRecord and the write, which keeps two tasks for the
        // same key from both inserting. Records with an empty key or payload are skipped, and
        // errors are swallowed.
        synchronized (records) {
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(payload)) {
                try {
                    ContentValues values = new ContentValues();
                    values.put(SigL360.d(5190), key);
                    values.put(SigL360.d(31828), payload);
                    values.put(SigL360.d(31829), state);
                    values.put(SigL360.d(31830), end);
                    values.put(SigL360.d(31831), start);
                    values.put(SigL360.d(8549), System.currentTimeMillis());
                    if (records.hasRecord(key)) {
                        String selection = SigL360.d(31832);
                        records.writableDb().update(SigL360.d(31825), values, selection, new String[]{key});
                    } else {
                        records.writableDb().insert(SigL360.d(31825), null, values);
                    }
                } catch (Throwable ignored) {
                }
            }
        }
    }
}
