/*
 * Runnable that creates one counter row in EventStore's RecordDao for an AdData's group and item
 * keys. It acts only when showLimit is positive and no row exists for those keys. The new row
 * starts the column that CounterUpdater later sets to count + 1 at 0, and sets both timestamp
 * columns to now.
 */
package com.belrenor.datastore;

import android.content.ContentValues;

import com.SigL360;
import com.belrenor.adextra.AdData;
import com.belrenor.cache5.RecordDao;

public final class CounterRecordInserter implements Runnable {
    public final AdData item;
    public final EventStore owner;

    public CounterRecordInserter(EventStore owner, AdData item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void run() {
        AdData data = this.item;
        String groupKey = data.groupKey;
        String itemKey = data.itemKey;
        int limit = data.showLimit;
        RecordDao dao = this.owner.eventTable;
        // Holding the shared dao lock serializes this task with CounterUpdater and any other task
        // that locks the same dao.
        synchronized (dao) {
            if (dao.writableDb() != null) {
                // A showLimit of 0 or less skips the insert entirely.
                if (limit <= 0) {
                    return;
                }

                // The lookup and the insert happen under one lock, so two of these tasks for the
                // same keys produce a single row.
                if (dao.findRow(groupKey, itemKey) == null) {
                    try {
                        ContentValues values = new ContentValues();
                        values.put(SigL360.d(16582), groupKey);
                        values.put(SigL360.d(50918), itemKey);
                        values.put(SigL360.d(50919), limit);
                        values.put(SigL360.d(31799), 0);
                        // Both timestamps start equal; CounterUpdater later refreshes only the
                        // SigL360.d(14169) column.
                        values.put(SigL360.d(14641), System.currentTimeMillis());
                        values.put(SigL360.d(14169), System.currentTimeMillis());
                        dao.writableDb().insert(SigL360.d(50920), (String) null, values);
                    } catch (Exception e) {
                    }
                }
            }

        }
    }
}
