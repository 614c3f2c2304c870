package com.mbridge.msdk.config.component.load.downloader.database;

/**
 * The store of download records (SqliteDownloadStore keeps them in one table). Writes are
 * fire-and-forget; a lookup answers through its callback.
 */
public interface DownloadStore {

    void insert2(DownloadRecord downloadRecord);

    /** Rewrites the record stored for its own url and the given download url. */
    void update2(DownloadRecord downloadRecord, String downloadUrl);

    /** Rewrites the record stored under the previous and current keys. */
    void update3(String previous, String current, DownloadRecord downloadRecord);

    void query(String downloadUrl, String filePath, QueryCallback queryCallback);

    void remove(String filePath);

    void remove(String previous, String current);

    /** Told the record found, or null when there is none. */
    interface QueryCallback {
        void onResult(DownloadRecord record);
    }
}
