/*
 * Receives the outcome of a primary-slot load that began after SettingsCache.isActive returned
 * true. A non-empty response commits pendingPrimaryKey as the stored key in memory and in the
 * preference store, becomes primaryValue, and is written to its file by a SettingsWriteTask. A
 * failure marks the pending key as failed, so isActive skips it while it stays the current key,
 * and dispatches a report event. Both paths clear primaryBusy.
 */
package com.belrenor.cache6;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.device2.PrefsStore;
import com.belrenor.thread.TaskExecutor;
import com.belrenor.deviceinfo.LoadListener;
import com.belrenor.events.ReportRecord;
import com.belrenor.sdk.api.AdError;
import com.belrenor.cache.EventLogger;

public final class SettingsLoadCallback implements LoadListener {
    public final SettingsCache owner;
    public final Context context;

    public SettingsLoadCallback(SettingsCache settingsCache, Context context) {
        this.owner = settingsCache;
        this.context = context;
    }

    @Override
    public final void onStart(int i) {
    }

    @Override
    public final void onSuccess(int i, Object obj) {
        String str;
        if (obj != null) {
            str = obj.toString();
        } else {
            str = "";
        }
        if (!TextUtils.isEmpty(str)) {
            SettingsCache settingsCache = this.owner;
            // Read before locking; the field and the preference are then updated together under
            // the monitor used by SettingsLoadTask.
            String pendingKey = settingsCache.pendingPrimaryKey;
            synchronized (settingsCache) {
                settingsCache.storedPrimaryKey = pendingKey;
                PrefsStore.putString(this.context, StringDecoder.decode(16943), StringDecoder.decode(32650), pendingKey);
            }
            this.owner.primaryValue = str;
            String fileName = StringDecoder.decode(32651);
            TaskExecutor.getInstance().execute(new SettingsWriteTask(this.owner, fileName, str));
        }
        // An empty response only clears the busy flag, so the same key is requested again on the
        // next check.
        this.owner.primaryBusy = false;
    }

    @Override
    public final void onFailure(int i, String str, AdError adError) {
        this.owner.failedPrimaryKey = this.owner.pendingPrimaryKey;
        this.owner.primaryBusy = false;
        String pendingKey = this.owner.pendingPrimaryKey;
        // adError must be non-null here.
        String errorInfo = adError.getErrorInfo();
        ReportRecord reportRecord = new ReportRecord("", "");
        reportRecord.appKey = StringDecoder.decode(32642);
        // The value 1 marks the primary slot; the secondary callback sends 2 and
        // ConfigLoadCallback sends 3.
        reportRecord.carrier = String.valueOf(1);
        reportRecord.countryCode = pendingKey;
        reportRecord.languageCode = errorInfo;
        EventLogger.dispatchEvent(reportRecord);
    }
}
