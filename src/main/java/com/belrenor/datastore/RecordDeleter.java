/*
 * Runnable that deletes the record matched by id from ReportManager's record table. If the owner
 * has no store yet, it first creates the shared KeyLookupStore from the given context. A null or
 * empty id deletes nothing, and errors are logged through EventLogger under the same event name
 * that ExpiredRecordDeleter uses.
 */
package com.belrenor.datastore;

import android.content.Context;
import android.text.TextUtils;

import com.SigL360;
import com.belrenor.cache.EventLogger;
import com.belrenor.cache5.BaseDao;
import com.belrenor.cache5.DatabaseManager;
import com.belrenor.cache5.KeyLookupStore;
import com.belrenor.core.SdkCore;

public final class RecordDeleter implements Runnable {
    public final String id;
    public final Context context;
    public final ReportManager owner;

    public RecordDeleter(ReportManager owner, Context context, String id) {
        this.owner = owner;
        this.context = context;
        this.id = id;
    }

    @Override
    public final void run() {
        ReportManager owner = this.owner;
        if (owner.recordStore == null) {
            // Builds the store from this task's own context's application context rather than from
            // SdkCore's appContext.
            owner.recordStore = KeyLookupStore.getInstance(DatabaseManager.getInstance(this.context.getApplicationContext()));
        }

        String id = this.id;
        BaseDao store = this.owner.recordStore;
        synchronized (store) {
            try {
                // The where clause is the SigL360.d(50913) selection that EventRecordSaver also
                // uses to match rows by requestId.
                if (!TextUtils.isEmpty(id)) {
                    String where = SigL360.d(50913);
                    store.writableDb().delete(SigL360.d(50914), where, new String[]{id});
                }
            } catch (Throwable e) {
                EventLogger.logSimpleEvent(SigL360.d(50915), e.getMessage(), SdkCore.getInstance().getSessionToken(), "");
            }
        }
    }
}
