/*
 * Receives the outcome of a secondary-slot load that began after SettingsCache.isActiveFlag
 * returned true. A non-empty response commits pendingSecondaryKey as the stored key in memory and
 * in the preference store, becomes secondaryValue, and is written to its file by a
 * SettingsWriteTask. A failure marks the pending key as failed, so isActiveFlag skips it while it
 * stays the current key, and dispatches a report event. Both paths clear secondaryBusy.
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

public final class SettingsFlagCallback implements LoadListener {
    public final SettingsCache owner;
    public final Context context;

    public SettingsFlagCallback(SettingsCache settingsCache, Context context) {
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
            // the monitor used by loadStoredSecondaryKey.
            String pendingKey = settingsCache.pendingSecondaryKey;
            synchronized (settingsCache) {
                settingsCache.storedSecondaryKey = pendingKey;
                PrefsStore.putString(this.context, StringDecoder.decode(16943), StringDecoder.decode(32653), pendingKey);
            }
            this.owner.secondaryValue = str;
            String fileName = StringDecoder.decode(32652);
            TaskExecutor.getInstance().execute(new SettingsWriteTask(this.owner, fileName, str));
        }
        // An empty response only clears the busy flag, so the same key is requested again on the
        // next check.
        this.owner.secondaryBusy = false;
    }

    @Override
    public final void onFailure(int i, String str, AdError adError) {
        this.owner.failedSecondaryKey = this.owner.pendingSecondaryKey;
        this.owner.secondaryBusy = false;
        String pendingKey = this.owner.pendingSecondaryKey;
        // adError must be non-null here.
        String errorInfo = adError.getErrorInfo();
        ReportRecord reportRecord = new ReportRecord("", "");
        reportRecord.appKey = StringDecoder.decode(32642);
        // The value 2 marks the secondary slot; the primary callback sends 1 and
        // ConfigLoadCallback sends 3.
        reportRecord.carrier = String.valueOf(2);
        reportRecord.countryCode = pendingKey;
        reportRecord.languageCode = errorInfo;
        EventLogger.dispatchEvent(reportRecord);
    }
}
