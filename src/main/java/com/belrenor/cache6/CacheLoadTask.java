/*
 * Restores ConfigCache's state from storage in two steps. It first loads the remembered key from
 * the preference store into cachedKey, then replaces configMap with the parsed contents of the
 * cache file. Each step holds the cache's monitor, which is the same lock ConfigLoadCallback holds
 * when it commits a new key.
 */
package com.belrenor.cache6;

import android.content.Context;

import com.StringDecoder;
import com.belrenor.core.SdkCore;
import com.belrenor.device2.PrefsStore;

public final class CacheLoadTask implements Runnable {
    public final ConfigCache cache;
    public final Context context;

    public CacheLoadTask(ConfigCache configCache, Context context) {
        this.cache = configCache;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ConfigCache configCache = this.cache;
        Context ctx = this.context;
        synchronized (configCache) {
            // A null context falls back to the SDK's application context before the key is read.
            configCache.cachedKey = PrefsStore.getString(ctx == null ? SdkCore.getInstance().appContext : ctx, StringDecoder.decode(16943), StringDecoder.decode(32641));
        }
        ConfigCache owner = this.cache;
        synchronized (owner) {
            owner.configMap = owner.readConfigFile();
        }
    }
}
