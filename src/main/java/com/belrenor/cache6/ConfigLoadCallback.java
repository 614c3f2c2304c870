/*
 * Receives the outcome of a config load that began after ConfigCache.shouldUpdate returned true. A
 * non-empty response commits activeKey as cachedKey, persists it, swaps in the parsed map and
 * schedules a disk write of the raw text. A failure copies activeKey into lastKey so shouldUpdate
 * will not retry that key, then dispatches a report event.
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

public final class ConfigLoadCallback implements LoadListener {
    public final ConfigCache cache;
    public final Context context;

    public ConfigLoadCallback(ConfigCache configCache, Context context) {
        this.cache = configCache;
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
            ConfigCache configCache = this.cache;
            // The key is read before locking, and the in-memory field and the stored preference
            // are updated together under the monitor that CacheLoadTask also takes.
            String activeKey = configCache.activeKey;
            synchronized (configCache) {
                configCache.cachedKey = activeKey;
                PrefsStore.putString(this.context, StringDecoder.decode(16943), StringDecoder.decode(32641), activeKey);
            }
            this.cache.configMap = this.cache.parseConfig(str);
            // The raw string is written, not the map, so readConfigFile later re-parses exactly
            // the same text.
            TaskExecutor.getInstance().execute(new ConfigWriteTask(this.cache, str));
        }
        // Cleared on every success, even an empty one; an empty response leaves cachedKey
        // unchanged, so the same key can be requested again.
        this.cache.disabled = false;
    }

    @Override
    public final void onFailure(int i, String str, AdError adError) {
        ConfigCache configCache = this.cache;
        String failedKey = configCache.lastKey = configCache.activeKey;
        configCache.disabled = false;
        // adError must be non-null here.
        String errorInfo = adError.getErrorInfo();
        ReportRecord reportRecord = new ReportRecord("", "");
        reportRecord.appKey = StringDecoder.decode(32642);
        // The value 3 marks a config failure; the settings callbacks send 1 and 2 in the same
        // record layout.
        reportRecord.carrier = String.valueOf(3);
        reportRecord.countryCode = failedKey;
        reportRecord.languageCode = errorInfo;
        EventLogger.dispatchEvent(reportRecord);
    }
}
