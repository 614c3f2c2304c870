/*
 * Runnable that overwrites the SigL360.d(32044) column, the one EventRecordSaver fills from an
 * offer's expireTime, on the record matched by key, and only when that record already exists.
 */
package com.belrenor.datastore;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.SigL360;
import com.belrenor.cache5.KeyLookupStore;

public final class RecordValueUpdater implements Runnable {
    public final String key;
    public final String value;
    public final ReportManager owner;

    public RecordValueUpdater(ReportManager owner, String scope, String name, String key, String value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void run() {
        // Like RecordFieldUpdater, this task needs owner.recordStore to be set already.
        KeyLookupStore store = this.owner.recordStore;
        String key = this.key;
        String value = this.value;
        synchronized (store) {
            if (store.writableDb() != null) {
                try {
                    ContentValues values = new ContentValues();
                    values.put(SigL360.d(32044), value);
                    // An unknown key inserts nothing; the check and the update share the store
                    // lock.
                    if (store.contains(key)) {
                        SQLiteDatabase database = store.writableDb();
                        String where = SigL360.d(50913);
                        String table = SigL360.d(50914);
                        String[] args = new String[]{key};
                        database.update(table, values, where, args);
                    }
                } catch (Exception e) {
                }
            }

        }
    }
}
