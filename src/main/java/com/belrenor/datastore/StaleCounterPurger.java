/*
 * Runnable that prunes the table behind EventStore's eventTable, the one CounterRecordInserter and
 * CounterUpdater write, by appending a cutoff timestamp to a selection prefix and deleting the
 * matching rows.
 */
package com.belrenor.datastore;

import android.database.sqlite.SQLiteDatabase;

import com.SigL360;
import com.belrenor.cache5.BaseDao;

public final class StaleCounterPurger implements Runnable {
    public final EventStore owner;

    public StaleCounterPurger(EventStore owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        BaseDao dao = this.owner.eventTable;
        String selection = SigL360.d(50922);

        try {
            // Removes rows older than one day
            String where = new StringBuilder(selection).append(System.currentTimeMillis() - 86400000L).toString();
            SQLiteDatabase database;
            synchronized (dao) {
                // Only the database lookup holds the dao lock; the delete runs outside it, and any
                // exception is swallowed.
                database = dao.dbManager.writableDb();
            }
            if (database != null) {
                dao.writableDb().delete(SigL360.d(50920), where, null);
            }
        } catch (Exception e) {
        }

    }
}
