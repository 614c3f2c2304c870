/*
 * Runnable that increments the counter on an existing RecordDao row matched by an AdData's group
 * and item keys. It writes count + 1 together with the current showLimit and a fresh timestamp. It
 * does nothing when the row is missing, the database is unavailable or showLimit is not positive.
 * CounterRecordInserter is what creates the row in the first place.
 */
package com.belrenor.datastore;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.SigL360;
import com.belrenor.adextra.AdData;
import com.belrenor.cache5.RecordDao;

public final class CounterUpdater implements Runnable {
    public final AdData item;
    public final EventStore owner;

    public CounterUpdater(EventStore owner, AdData item) {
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
        synchronized (dao) {
            if (dao.writableDb() != null) {
                if (limit <= 0) {
                    return;
                }

                // The read and the update run under the same dao lock, so updaters that lock it do
                // not lose increments; a row at count 2 ends at 4 after two such tasks.
                UnitRow row = dao.findRow(groupKey, itemKey);
                if (row != null) {
                    try {
                        ContentValues values = new ContentValues();
                        values.put(SigL360.d(16582), groupKey);
                        values.put(SigL360.d(50918), itemKey);
                        // Each update overwrites the stored limit with the item's current
                        // showLimit.
                        values.put(SigL360.d(50919), limit);
                        values.put(SigL360.d(31799), row.count + 1);
                        values.put(SigL360.d(14169), System.currentTimeMillis());
                        String where = SigL360.d(50921);
                        SQLiteDatabase database = dao.writableDb();
                        String table = SigL360.d(50920);
                        String[] args = new String[]{groupKey, itemKey};
                        database.update(table, values, where, args);
                    } catch (Exception e) {
                    }
                }
            }

        }
    }
}
