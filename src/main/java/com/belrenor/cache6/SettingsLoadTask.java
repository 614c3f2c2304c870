/*
 * Restores SettingsCache from storage. It loads the stored primary and secondary keys from the
 * preference store, then reads both cached values from their files. After this runs, isActive and
 * isActiveFlag can recognise an already-stored key and skip a reload.
 */
package com.belrenor.cache6;

import android.content.Context;

import com.StringDecoder;
import com.belrenor.core.SdkCore;
import com.belrenor.device2.PrefsStore;

public final class SettingsLoadTask implements Runnable {
    public final SettingsCache owner;
    public final Context context;

    public SettingsLoadTask(SettingsCache settingsCache, Context context) {
        this.owner = settingsCache;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SettingsCache settingsCache = this.owner;
        Context ctx = this.context;
        synchronized (settingsCache) {
            // A null context falls back to the SDK's application context, the same rule
            // loadStoredSecondaryKey applies.
            settingsCache.storedPrimaryKey = PrefsStore.getString(ctx == null ? SdkCore.getInstance().appContext : ctx, StringDecoder.decode(16943), StringDecoder.decode(32650));
        }
        SettingsCache.loadStoredSecondaryKey(this.owner, this.context);
        // Overwrites both values unconditionally, with "" when a file is missing or unreadable.
        this.owner.primaryValue = this.owner.readFile(StringDecoder.decode(32651));
        this.owner.secondaryValue = this.owner.readFile(StringDecoder.decode(32652));
    }
}
