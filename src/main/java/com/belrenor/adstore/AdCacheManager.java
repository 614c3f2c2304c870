package com.belrenor.adstore;

import android.text.TextUtils;

import com.belrenor.filecache.RequestListener2;
import com.belrenor.filecache.ResourceCache;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the SDK config's resource (its tracker page) in the file cache: a scheduled load fetches
 * it unless it was fetched less than ttl milliseconds ago; force fetches it anyway.
 */
public final class AdCacheManager {
    private static volatile AdCacheManager instance;

    /** How long a fetched resource counts as fresh; the config may set it. */
    public long ttl = 30L * 60L * 1000L;
    public final ConcurrentHashMap<String, Long> loadedAt = new ConcurrentHashMap<>();

    public static AdCacheManager getInstance() {
        if (instance == null) {
            synchronized (AdCacheManager.class) {
                if (instance == null) {
                    instance = new AdCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * Fetches url into the file cache. retries is how many more tries a failed fetch gets,
     * expiryTime (epoch milliseconds, 0 for none) ends the tries, and mode 1 fetches even when a
     * cached copy exists.
     */
    public final void scheduleLoad(final String url, final int retries, final long expiryTime, final int mode, boolean force) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (expiryTime > 0 && System.currentTimeMillis() > expiryTime) {
            return;
        }
        Long last = loadedAt.get(url);
        if (!force && last != null && System.currentTimeMillis() - last < ttl) {
            return;
        }
        ResourceCache cache = ResourceCache.getInstance();
        if (mode != 1 && !force && cache.localFilePath(url) != null && last != null) {
            return;
        }
        cache.download(url, new RequestListener2() {
            @Override
            public void onSuccess(String fetched) {
                loadedAt.put(url, System.currentTimeMillis());
            }

            @Override
            public void onError(String failed, String error) {
                if (retries > 0) {
                    scheduleLoad(url, retries - 1, expiryTime, mode, true);
                }
            }
        });
    }
}
