package com.belrenor.settings;

import com.belrenor.filecache.CacheStore;
import com.belrenor.filecache.RequestListener2;

/** Records whether the units' shared resource (ConfigManager.refresh) reached the cache, under its url. */
public final class ConfigLoadCallback implements RequestListener2 {
    @Override
    public void onSuccess(String url) {
        CacheStore.instance.markCached(url, true);
    }

    @Override
    public void onError(String url, String error) {
        CacheStore.instance.markCached(url, false);
    }
}
