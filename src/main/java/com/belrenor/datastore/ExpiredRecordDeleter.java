/*
 * Runnable that deletes rows from ReportManager's record table using a selection bound to the
 * current time in milliseconds, creating the shared KeyLookupStore first if needed. Failures are
 * reported through EventLogger rather than thrown.
 */
package com.belrenor.datastore;

import com.SigL360;
import com.belrenor.cache.EventLogger;
import com.belrenor.cache5.BaseDao;
import com.belrenor.cache5.DatabaseManager;
import com.belrenor.cache5.KeyLookupStore;
import com.belrenor.core.SdkCore;

public final class ExpiredRecordDeleter implements Runnable {
    public final ReportManager owner;

    public ExpiredRecordDeleter(ReportManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ReportManager owner;
        if (this.owner.recordStore == null) {
            owner = this.owner;
            owner.recordStore = KeyLookupStore.getInstance(DatabaseManager.getInstance(SdkCore.getInstance().appContext));
        }

        BaseDao store = this.owner.recordStore;
        synchronized (store) {
            try {
                String where = SigL360.d(50916);
                // The only bound argument is now as a decimal string, so the SigL360.d(50916)
                // selection decides which rows are removed relative to it.
                store.writableDb().delete(SigL360.d(50914), where, new String[]{String.valueOf(System.currentTimeMillis())});
            } catch (Throwable e) {
                EventLogger.logSimpleEvent(SigL360.d(50915), e.getMessage(), SdkCore.getInstance().getSessionToken(), "");
            }
        }
    }
}
