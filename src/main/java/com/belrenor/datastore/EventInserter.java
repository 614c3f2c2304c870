/*
 * Runnable that stores one AdData as a row in EventStore's KeyValueDao table, holding its group
 * and item keys, its extra text and the current time. It returns early if the database is
 * unavailable or a row for those keys already exists. EventStore.loadEvents reads these rows back.
 */
package com.belrenor.datastore;

import android.content.ContentValues;

import com.SigL360;
import com.belrenor.adextra.AdData;
import com.belrenor.cache5.KeyValueDao;

public final class EventInserter implements Runnable {
    public final EventStore owner;
    public final AdData item;

    public EventInserter(EventStore owner, AdData item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void run() {
        EventStore owner = this.owner;
        AdData data = this.item;
        String itemKey = data.itemKey;
        String groupKey = data.groupKey;
        String extra = data.extra;
        KeyValueDao dao = owner.counterTable;
        synchronized (dao) {
            if (dao.writableDb() == null) {
                return;
            }

            // The existence check and the insert share the dao lock, so duplicate tasks for the
            // same keys insert one row.
            if (dao.exists(groupKey, itemKey)) {
                return;
            }

            try {
                ContentValues values = new ContentValues();
                values.put(SigL360.d(16582), groupKey);
                values.put(SigL360.d(50918), itemKey);
                values.put(SigL360.d(5198), extra);
                values.put(SigL360.d(14169), System.currentTimeMillis());
                dao.writableDb().insert(SigL360.d(50923), (String) null, values);
            } catch (Exception e) {
            }
        }
    }
}
