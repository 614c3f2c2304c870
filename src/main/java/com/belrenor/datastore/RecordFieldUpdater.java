/*
 * Runnable that sets the SigL360.d(50917) column to a new value on the record matched by id in
 * ReportManager's record table. If no such record exists, nothing is written; this task never
 * creates rows.
 */
package com.belrenor.datastore;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.SigL360;
import com.belrenor.cache5.KeyLookupStore;

public final class RecordFieldUpdater implements Runnable {
    public final String id;
    public final String value;
    public final ReportManager owner;

    public RecordFieldUpdater(ReportManager owner, String id, String value) {
        this.owner = owner;
        this.id = id;
        this.value = value;
    }

    @Override
    public final void run() {
        // owner.recordStore must already be set, for example by EventRecordSaver or a deleter
        // task, because this task does not create it.
        KeyLookupStore store = this.owner.recordStore;
        String id = this.id;
        String value = this.value;
        synchronized (store) {
            if (store.writableDb() != null) {
                try {
                    ContentValues values = new ContentValues();
                    values.put(SigL360.d(50917), value);
                    // The contains check and the update share the store lock, so a RecordDeleter
                    // on the same store cannot remove the row in between.
                    if (store.contains(id)) {
                        SQLiteDatabase database = store.writableDb();
                        String where = SigL360.d(50913);
                        String table = SigL360.d(50914);
                        String[] args = new String[]{id};
                        database.update(table, values, where, args);
                    }
                } catch (Exception e) {
                }
            }

        }
    }
}
