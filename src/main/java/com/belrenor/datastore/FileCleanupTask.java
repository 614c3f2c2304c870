/*
 * Removes one cached file and then its database row by the entry's key. The row is deleted even
 * when the file was missing or could not be deleted.
 */
package com.belrenor.datastore;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.SigL360;
import com.belrenor.cache5.BaseDao;

import java.io.File;

/**
 * Deletes a cached file from disk, then its database row.
 */
public final class FileCleanupTask implements Runnable {
    public final FileCacheManager storage;
    public final CacheEntry entry;

    public FileCleanupTask(FileCacheManager cacheManager, CacheEntry cacheEntry) {
        storage = cacheManager;
        entry = cacheEntry;
    }

    @Override
    public final void run() {
        try {
            File file = new File(entry.filePath);
            if (file.exists()) {
                file.delete();
            }
        } catch (Throwable ignored) {
        }
        BaseDao records = storage.database;
        String key = entry.key;
        records.getClass();
        if (!TextUtils.isEmpty(key)) {
            try {
                SQLiteDatabase database;
                // Only fetching the writable database is guarded by the DAO lock, and the delete
                // runs after it. The delete is skipped for an empty key, and errors are swallowed.
                synchronized (records) {
                    database = records.dbManager.writableDb();
                }
                database.delete(SigL360.d(31825), SigL360.d(31826), new String[]{key});
            } catch (Throwable e) {
                e.getMessage();
            }
        }
    }
}
